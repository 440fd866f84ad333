package group.flowbird.transit.fragment.viewpager

import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.transit.viewmodel.AllTicketsTransitListViewModel

/** The transit tab of the main screen: the active and the expired tickets. */
class TransitFragment : BaseViewPagerFragment() {

    // Shared with the pages, which observe it
    private val model by viewModels<AllTicketsTransitListViewModel>()

    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> = arrayListOf(
        ActiveTicketTransitListFragment() to R.string.transit_tab_active_tickets,
        ExpiredTicketTransitListFragment() to R.string.transit_tab_expired_tickets,
    )

    override fun onResume() {
        super.onResume()
        model.updateData()
    }

    /** 202: the tickets changed (bought, activated, ended): reload them and show the active ones. */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        if (id == 202 && isAdded) {
            viewPager.currentItem = 0
            model.updateData()
        }
    }

    override fun onTabSelected(position: Int) {
    }

    override fun updateOptionMenu(menu: Menu) {
    }
}
