/*
 * Confirmation screen for a reservation, whose finish step picks the next screen from the order
 * confirmation model. Extensions of an off-street ticket step back and post notification 24. Other
 * orders open navigation_my_sessions on the active or upcoming list, depending on whether the
 * start time has passed. A missing model falls back to the active list.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCurrentTime

import java.time.ZoneId

class ReservationConfirmationFragment : BaseConfirmationFragment() {

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null

    /**
     * A non-null model must be an OrderConfirmationJson, or the cast throws. The fallback after ?:
     * runs whenever run yields null, and a null model is one such case.
     */
    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        (confirmationModel as OrderConfirmationJson?)?.run {
            val startTime = startDate

            if (ticketMode == TicketMode.OFFSTREET_EXTEND) {
                context.onBackPressed()
                NotificationCenter.notify(24)
            } else {
                // Sessions that have already started go to the active list, the others to the upcoming list
                val destination =
                    if ((getCurrentTime(ZoneId.of(timeZone)).toEpochSecond()) - startTime!!.toEpochSecond() > 0) {
                        ActiveParkingListFragment::class.java.canonicalName
                    } else {
                        UpcomingArriveListFragment::class.java.canonicalName
                    }

                NotificationCenter.notify(
                    5,
                    NoTitleActivity.BottomNavData(
                        R.id.navigation_my_sessions,
                        BaseMySessionsFragment.createArguments(destination)
                    )
                )
            }
        } ?: NotificationCenter.notify(
            5,
            NoTitleActivity.BottomNavData(
                R.id.navigation_my_sessions,
                BaseMySessionsFragment.createArguments(ActiveParkingListFragment::class.java.canonicalName)
            )
        )
    }
}
