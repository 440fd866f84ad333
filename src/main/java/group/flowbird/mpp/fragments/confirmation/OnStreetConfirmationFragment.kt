/*
 * Confirmation screen for on-street parking with no download link; its finish action picks which
 * sessions list to open. It posts notification 24 and then notification 5, which selects the
 * active sessions tab with either the upcoming list or the active parking list. The choice depends
 * on whether the session starts later and whether upcoming sessions are enabled.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCurrentTime

import java.time.ZoneId

@StabilityInferred(parameters = 1)
class OnStreetConfirmationFragment: BaseConfirmationFragment() {

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // A model of any other type throws ClassCastException; a null model makes isStartInFuture
        // false, so the active list is chosen.
        val confirmJson = confirmationModel as OrderConfirmationJson?
        val isStartInFuture: Boolean = confirmJson?.run {
            // The start is compared with the model's timestamp, or with the current time in the
            // order's time zone when no timestamp is present; startDate must be non-null here.
            startDate!! > (timeStamp ?: getCurrentTime(ZoneId.of(timeZone)))
        } == true

        // Equivalent to (reservation enabled or upcoming section enabled) and start in the future.
        // For example, reservation off, upcoming section on and a future start gives true, while a
        // start that is not in the future always gives false.
        val showUpcoming = !((!uiParams.isReservationEnabled && !uiParams.isUpcomingSectionVisibilityEnabled) || !isStartInFuture)
        NotificationCenter.notify(24)
        NotificationCenter.notify(
            5,
            NoTitleActivity.BottomNavData(
                R.id.active_sessions_nav, BaseMySessionsFragment.createArguments((if(showUpcoming)UpcomingArriveListFragment::class.java else ActiveParkingListFragment::class.java).canonicalName),
            )
        )
    }
}
