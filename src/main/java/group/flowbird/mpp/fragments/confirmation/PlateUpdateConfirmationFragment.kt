/*
 * Confirmation screen after a vehicle plate update. Finishing posts notification 45 and then
 * notification 5 with bottom-navigation data for navigation_my_sessions.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter

class PlateUpdateConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int = R.string.screen_vehicle_update_done

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        NotificationCenter.notify(45)
        // Unlike the other session confirmations, this passes no arguments, so no particular list
        // is requested.
        NotificationCenter.notify(
            5,
            NoTitleActivity.BottomNavData(R.id.navigation_my_sessions)
        )
    }

}
