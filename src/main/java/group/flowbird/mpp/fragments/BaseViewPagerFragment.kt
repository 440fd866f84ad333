/*
 * Builds a tabbed screen on a ViewPager2 whose pages and tab-title string ids come from the
 * subclass. onViewCreated looks up the toolbar, tab strip and pager, then setupViewPager installs
 * an adapter over the pages, a page callback and a TabLayoutMediator that draws each tab as a
 * translated, themed text view. On every page change the callback calls onTabSelected and then
 * updateOptionMenu with the toolbar's menu, so subclasses can react and rebuild menu items per
 * page.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BaseViewPagerFragmentBinding
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class BaseViewPagerFragment : BaseDownloadPdfFragment() {

    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var tabAdapter: BaseViewPagerAdapter

    private lateinit var toolbar: Toolbar

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = BaseViewPagerFragmentBinding.inflate(inflater, container, false)

    /**
     * Each pair holds a page fragment and the string resource id of its tab title; list order is
     * tab order, and the list is read once per view creation.
     */
    abstract fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>>

    abstract fun onTabSelected(position: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before setupViewPager because the page callback reads this field.
        toolbar = view.findViewById(R.id.toolbar)

        val activity = activity
        if (activity is NoTitleActivity) {
            activity.setDefaultToolbar(toolbar)
        }

        // The reminders screen names its tabs tab_layout.
        tabLayout = view.findViewById(R.id.tabLayout) ?: view.findViewById(R.id.tab_layout)
        // A screen that includes the view_pager layout under this id holds the pager inside it.
        viewPager = view.findViewById<View>(R.id.viewPager).let { it as? ViewPager2 ?: it.findViewById(R.id.view_pager) }

        // Must run after tabLayout and viewPager are assigned, since the adapter and mediator
        // attach to them.
        setupViewPager()
    }

    /**
     * First value turns all caps on for tab labels, second is the dimension resource for their
     * text size; subclasses override to change either.
     */
    open fun getParams() = true to R.dimen.font_size_12sp

    private fun setupViewPager() {
        val pagesWithNames = getPagesWithNames()

        // Built on childFragmentManager so the pages are children of this fragment.
        tabAdapter = BaseViewPagerAdapter(childFragmentManager, pagesWithNames)

        viewPager.apply {
            adapter = tabAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    onTabSelected(position)

                    // Refresh the toolbar menu for the selected page
                    with((toolbar).menu) {
                        updateOptionMenu(this)
                    }
                }
            })
        }

        // The true and false arguments turn on tab rebuilding when the adapter's data changes and
        // turn off smooth scrolling when a tab is clicked.
        TabLayoutMediator(
            tabLayout, viewPager, true, false
        ) { tab, position -> configureTab(this, pagesWithNames, tab, position) }.attach()
    }

    abstract fun updateOptionMenu(menu: Menu)

    private fun configureTab(
        fragment: BaseViewPagerFragment,
        pages: ArrayList<Pair<Fragment, Int>>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        val tabTextView = MTextView(fragment.viewPager.context)

        val (allCaps, tabSize) = fragment.getParams()

        with(tabTextView) {
            text = fragment.getTranslatedString(pages[position].second)
            gravity = Gravity.CENTER
            isAllCaps = allCaps
            // getDimension already returns pixels, so the size is applied in PX units instead of
            // being scaled again as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(tabSize))

            applyTextColor(fragment.uiParams.primaryTabText)
        }

        tab.customView = tabTextView
    }

    /**
     * Being an inner class, it hands the outer fragment's lifecycle to FragmentStateAdapter.
     */
    inner class BaseViewPagerAdapter(
        fragmentManager: FragmentManager, val pages: List<Pair<Fragment, Int>>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // Returns the instance already in the list rather than creating a new fragment for the
            // position.
            return pages[position].first
        }

        override fun getItemCount() = pages.size
    }
}
