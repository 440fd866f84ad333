/*
 * Shows a swipeable series of onboarding pages supplied by the subclass, with tab indicators and a
 * close button. onCreate inflates the binding and then wires the close button and the pager, so
 * onBoardingStepViews must be ready by that point. The close button finishes the activity and is
 * hidden on the last page.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import group.flowbird.mpp.databinding.ActivityOnboadingBinding

abstract class BaseOnboardingActivity : AbstractActivity() {

    lateinit var binding: ActivityOnboadingBinding

    /**
     * Each view is one page, shown in list order. The same instances are added to and removed from
     * the pager, so a view must not already have another parent when it is added.
     */
    abstract val onBoardingStepViews: ArrayList<View>

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    /**
     * True only for the final index, for example position 2 of three views. With an empty list, no
     * position matches.
     */
    internal fun isLastPage(position: Int) = position == onBoardingStepViews.size - 1

    private fun setupViewPager() {

        val adapter = TutorialViewPagerAdapter(onBoardingStepViews)

        binding.viewpager.apply {
            this.adapter = adapter
        }

        binding.tabLayout.setupWithViewPager(binding.viewpager)

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Hides the close button on the final page while keeping its layout space, and shows
            // it again when the user swipes back.
            override fun onPageSelected(position: Int) {
                binding.closeButton.visibility =
                    if (isLastPage(position)) View.INVISIBLE else View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    class TutorialViewPagerAdapter(
        private val stepViews: ArrayList<View>
    ) : PagerAdapter() {

        override fun getCount(): Int = stepViews.size

        /**
         * Pages are keyed by the view itself, which is what instantiateItem returns.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = stepViews[position]
            container.addView(view)
            return view
        }

        /**
         * Returns empty titles, so the tabs created by setupWithViewPager have no labels.
         */
        override fun getPageTitle(position: Int): CharSequence = ""
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboadingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setupCloseButton()
        setupViewPager()
    }
}
