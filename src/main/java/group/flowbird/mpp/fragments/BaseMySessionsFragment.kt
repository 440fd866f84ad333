package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.MySessionsFragmentBinding
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.fragments.tickets.history.BaseHistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment

/**
 * The sessions tab: active sessions and history. The arguments name the page to open and may
 * carry a widget action (key -> session pnd), which reaches that page's arguments.
 */
abstract class BaseMySessionsFragment : BaseViewPagerFragment() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        MySessionsFragmentBinding.inflate(inflater, container, false)

    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> {
        val selectedPage = arguments?.getString(SELECTED_PAGE)
        // Bookings that start later have their own page where reservations or the upcoming section are on.
        val upcoming = (uiParams.isReservationEnabled || uiParams.isUpcomingSectionVisibilityEnabled)
            .takeIf { it }?.let { UpcomingArriveListFragment() to R.string.pageviews_title_upcoming_parking }
        return arrayListOf<Pair<Fragment, Int>>(
            ActiveParkingListFragment() to R.string.pageviews_title_current_parking,
            *listOfNotNull(upcoming).toTypedArray(),
            HistoryListFragment() to R.string.my_historic_button_label,
        ).onEach { (page, _) ->
            if (page.javaClass.canonicalName == selectedPage) page.arguments = arguments
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedPage = arguments?.getString(SELECTED_PAGE) ?: return
        tabAdapter.pages.indexOfFirst { it.first.javaClass.canonicalName == selectedPage }
            .takeIf { it >= 0 }
            ?.let { viewPager.setCurrentItem(it, false) }
    }

    /** The history page offers its search and PDF export in the tab's toolbar. */
    override fun updateOptionMenu(menu: Menu) {
        menu.clear()
        val history = tabAdapter.pages.getOrNull(viewPager.currentItem)?.first as? BaseHistoryListFragment ?: return
        MenuInflater(requireContext()).inflate(R.menu.history_menu, menu)
        view?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener { history.onOptionsItemSelected(it) }
    }

    companion object {
        private const val SELECTED_PAGE = "my_sessions_selected_page"

        /** value is stored under key, the way the widget action pairs come in (value, key). */
        fun createArguments(pageClassName: String?, value: String? = null, key: String? = null): Bundle =
            Bundle().apply {
                putString(SELECTED_PAGE, pageClassName)
                key?.let { putString(it, value) }
            }
    }
}
