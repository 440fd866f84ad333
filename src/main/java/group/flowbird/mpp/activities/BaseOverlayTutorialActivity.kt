/*
 * Runs a swipeable tutorial overlay. A subclass supplies the page views from a suspend function,
 * which is called inside a main-thread coroutine started in onCreate. Each page gets its own row
 * of indicator images, and the pages are then handed to a ViewPager through the inner adapter.
 * Selecting a page logs a screen name built from its 1-based position and title, hides the close
 * button on the last page and re-tints the arrows. Closing logs a skip event and may open
 * card-token validation before finishing with RESULT_OK; binding must be set before any listener
 * or tint update runs.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityTutorialOverlayBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.initializers.SwipeIndicatorInitializer
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class BaseOverlayTutorialActivity : ScreenTrackAbstractActivity(), CoroutineScope {

    /**
     * MainScope uses the main dispatcher, so the coroutine launched in onCreate can touch views
     * directly; coroutineContext delegates to it so launch picks it up.
     */
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Pixel size of the margin dimension, read on first access and cached after that.
     */
    val defaultMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.margin_2)
    }

    /**
     * The getter builds a new LinearLayout on every read, so two reads give two distinct views:
     * full size, vertical, with padding at the top only.
     */
    val emptyPage: LinearLayout
        get() {
            val view = LinearLayout(this)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            view.orientation = LinearLayout.VERTICAL
            view.setPadding(
                0,
                view.resources.getDimensionPixelSize(R.dimen.content_top_padding_image_no_margin),
                0,
                0
            )
            return view
        }

    lateinit var binding: ActivityTutorialOverlayBinding

    /**
     * Inflated without a parent, so the layout params of the XML root are not applied until the
     * label is added to a container.
     */
    @SuppressLint("InflateParams")
    fun getLabel(inflater: LayoutInflater): TextView =
        inflater.inflate(R.layout.layout_tutorial_label, null, false) as TextView

    /**
     * Runs on the main scope and may suspend. If a returned view has no page_indicator_container,
     * the safe call below means it simply gets no indicators.
     */
    abstract suspend fun getTutorialPages(layoutInflater: LayoutInflater): ArrayList<View>

    /**
     * Each page carries its own fixed indicator row with its own position selected, so nothing has
     * to be updated on swipe; for example, with size 3 the page at index 1 shows three indicators
     * with the second selected.
     */
    private fun addPageIndicators(currentStep: Int, view: View, size: Int) {
        val pageIndicatorContainer = view.findViewById<LinearLayout>(R.id.page_indicator_container)

        val indicators = SwipeIndicatorInitializer.getIndicators(this, -1, size)
        SwipeIndicatorInitializer.selectIndicator(indicators, uiParams.primary100, -1, currentStep)

        indicators.forEach { imageView -> pageIndicatorContainer?.addView(imageView) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTutorialOverlayBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        launch {
            val inflater = LayoutInflater.from(this@BaseOverlayTutorialActivity)

            val pages = getTutorialPages(inflater)

            pages.forEachIndexed { position, view -> addPageIndicators(position, view, pages.size) }

            // A listener added to a ViewPager is not called for the page shown at start, so the
            // first page is tracked here by hand.
            val firstScreenName = String.format(getString(R.string.mixpanel_tutorial), 1, titles[0])
            trackScreen(firstScreenName)

            // This local function shadows the activity's trackScreen by name, so the inner call
            // uses this@ to reach the activity's String overload. Index 2 gives position 3, and a
            // missing title becomes an empty string.
            fun trackScreen(index: Int) {
                val screenNameFormat = getString(R.string.mixpanel_tutorial)
                val screenName = String.format(screenNameFormat, index + 1, titles.getOrNull(index).orEmpty())
                this@BaseOverlayTutorialActivity.trackScreen(screenName)
            }
            binding.viewPager.adapter = TutorialAdapter(pages)
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    //Unused
                }

                override fun onPageSelected(position: Int) {
                    trackScreen(position)

                    binding.close.visibility =
                        if (position == pages.lastIndex) View.INVISIBLE else View.VISIBLE
                    updateArrowTint(position, pages.lastIndex)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    //Unused
                }
            })
            // Logs a skip event with the 1-based current page, then passes true, so finishTutorial
            // leaves through onBackPressed rather than finish.
            binding.close.setOnClickListener {
                trackEvent(
                    String.format(
                        getString(R.string.mixpanel_tutorial),
                        binding.viewPager.currentItem + 1,
                        getString(R.string.skip)
                    ),
                    null
                )
                gotoValidateExistedToken(true)
            }
            // coerceAtLeast keeps the index at 0 or above, so on the first page the left arrow
            // stays where it is.
            binding.arrowLeft.setOnClickListener {
                binding.viewPager.setCurrentItem(
                    (binding.viewPager.currentItem - 1).coerceAtLeast(0), true
                )
            }
            // coerceAtMost caps the index at lastIndex, so on the last page the right arrow does
            // nothing.
            binding.arrowRight.setOnClickListener {
                binding.viewPager.setCurrentItem(
                    (binding.viewPager.currentItem + 1).coerceAtMost(pages.lastIndex),
                    true
                )
            }
            // Sets the starting tint for page 0, since onPageSelected does not fire for it.
            updateArrowTint(0, pages.lastIndex)
        }
    }

    /**
     * Resets both arrows to white and then greys out whichever end has been reached; with a single
     * page (lastPage 0) both arrows are greyed.
     */
    private fun updateArrowTint(position: Int, lastPage: Int) {
        val textColor = uiParams.black50
        binding.arrowLeft.applyTintColorOnImageView(Color.WHITE)
        binding.arrowRight.applyTintColorOnImageView(Color.WHITE)
        if (position == 0) {
            binding.arrowLeft.applyTintColorOnImageView(textColor)
        }
        if (position == lastPage) {
            binding.arrowRight.applyTintColorOnImageView(textColor)
        }
    }

    /**
     * Opens CreditCardRegistrationActivity in VALIDATE_EXISTED_TOKEN mode only in a post-payment
     * country, when the current customer's person has both a token and a brand to validate. Every
     * branch then calls finishTutorial.
     */
    fun gotoValidateExistedToken(isSkipTutorial: Boolean = false) {
       if(MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)){
            val customer = flowbirdRepository.accountRepository.currentCustomer
            val person = customer?.person
            if(person != null){
                    if(person.bankCardTokenToValidate.isNotNullOrEmpty() && person.bankCardBrandToValidate.isNotNullOrEmpty()){
                            val intent = CreditCardRegistrationActivity.getIntent(this, CreditCardAction.VALIDATE_EXISTED_TOKEN)
                            startActivity(intent)
                            finishTutorial(isSkipTutorial)
                        }else {
                            finishTutorial(isSkipTutorial)
                    }
            } else {
                finishTutorial(isSkipTutorial)
            }
        } else {
            finishTutorial(isSkipTutorial)
        }
    }

    /**
     * The OK result is set before leaving. submit true leaves through onBackPressed, false calls
     * finish directly.
     */
    private fun finishTutorial(submit: Boolean) {
        setResult(Activity.RESULT_OK)
        if (submit) {
            onBackPressed()
        } else {
            finish()
        }
    }

    /**
     * Pages are built before the adapter is created, and each page view is itself the object
     * ViewPager tracks, so isViewFromObject just compares the two.
     */
    inner class TutorialAdapter(val views: List<View>) : PagerAdapter() {

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return views.size
        }

        /**
         * Only detaches the view; the list keeps the instance, so instantiateItem re-adds that
         * same view later.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            container.addView(view)
            return view
        }
    }

    /**
     * Page titles indexed by page position, read when building tracked screen names; this class
     * never fills it.
     */
    val titles: ArrayList<String> = ArrayList()

    /**
     * Runs at construction, before onCreate, and injects dependencies through rootComponent; if
     * rootComponent is null, the safe call skips injection.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }
}
