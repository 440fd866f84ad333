/*
 * Confirmation screen for a started session. Its finish step posts notification 5 with
 * bottom-navigation data that selects navigation_my_sessions and passes the
 * ActiveParkingListFragment canonical name as arguments, so the active list is requested.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter

class StartSessionConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int = R.string.screen_session_start_confirmation_ffm

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null

    /**
     * The confirmation model is ignored, so the destination never changes.
     */
    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        NotificationCenter.notify(
            5,
            NoTitleActivity.BottomNavData(
                R.id.navigation_my_sessions,
                BaseMySessionsFragment.createArguments(ActiveParkingListFragment::class.java.canonicalName)
            )
        )
    }

}
