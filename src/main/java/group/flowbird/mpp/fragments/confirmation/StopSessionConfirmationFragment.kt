/*
 * Confirmation screen for a stopped session that tracks its own screen name. On finish, it posts
 * notification 25 and then notification 5, with bottom-navigation data that opens
 * navigation_my_sessions and passes the HistoryListFragment canonical name as arguments.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter

class StopSessionConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int = R.string.screen_session_stop_confirmation_ffm

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null

    /**
     * Ignores the confirmation model, so every finish leads to the history list.
     */
    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        NotificationCenter.notify(25)
        NotificationCenter.notify(
            5,
            NoTitleActivity.BottomNavData(
                R.id.navigation_my_sessions,
                BaseMySessionsFragment.createArguments(HistoryListFragment::class.java.canonicalName)
            )
        )
    }
}
