/*
 * A pager with a single page: the details fragment of one garage booking. createArguments stores
 * an order id and a session mode. getPagesWithNames reads both from the arguments, picks the
 * details fragment for the mode and passes it the order id. The tab and menu hooks do nothing,
 * because there is only one page.
 */
package group.flowbird.mpp.fragments.tickets.arrive

import android.os.Bundle
import android.view.Menu
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.fragments.tickets.arrive.active.ActiveArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.arrive.history.HistoryArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveTicketDetails
import group.flowbird.mpp.rest.ParkingSessionMode

/** The garage booking opened from a sessions list, shown by the details screen of its list. */
class ArriveDetailsViewPager : BaseViewPagerFragment() {

    /**
     * A missing or null mode falls back to ACTIVE.
     */
    private val mode: ParkingSessionMode
        get() = requireArguments().getSerializable(KEY_MODE) as ParkingSessionMode? ?: ParkingSessionMode.ACTIVE

    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> {
        // UPCOMING and HISTORY have their own details screens; ACTIVE and any other mode get the
        // active one.
        val details = when (mode) {
            ParkingSessionMode.UPCOMING -> UpcomingArriveTicketDetails()
            ParkingSessionMode.HISTORY -> HistoryArriveTicketDetails()
            else -> ActiveArriveTicketDetails()
        }
        // A missing order id reaches the details fragment as an empty string.
        details.arguments = BaseArriveDataFragment.createArguments(requireArguments().getString(KEY_ORDER_ID).orEmpty())
        return arrayListOf(details to R.string.details)
    }

    override fun onTabSelected(position: Int) {
    }

    override fun updateOptionMenu(menu: Menu) {
    }

    companion object {
        private const val KEY_ORDER_ID = "arriveDetailsOrderId"
        private const val KEY_MODE = "arriveDetailsMode"

        fun createArguments(orderId: String, mode: ParkingSessionMode): Bundle =
            bundleOf(KEY_ORDER_ID to orderId, KEY_MODE to mode)
    }
}
