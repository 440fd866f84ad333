/*
 * Confirmation screen for a paid fine, built on BaseConfirmationFragment by supplying its hooks.
 * For confirmed orders the download action fetches a PDF while a progress bar tracks the job. The
 * finish action navigates to the history list under my sessions, and the view setup retitles the
 * paid amount label.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class FinesConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int = R.string.single_payment_fine_track

    /**
     * Does nothing unless the order status is exactly "confirmed".
     */
    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = { context, _ ->
        if (orderConfirmationModel?.orderStatus == "confirmed") {
            // The download runs in the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed; the returned job drives the progress bar's visibility.
            context.lifecycleScope.launch {
                FinePaymentFragment.downloadPdfCall(context, orderConfirmationModel!!.orderId, context.flowbirdRepository.accountRepository.currentCustomer)
            }.let { job ->
                with(ProgressBarJobUtils) {
                    job.manageProgressbarVisibility()
                }
            }
        }
    }

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // Posts notification 5 with bottom navigation data that selects the my sessions tab and
        // passes the history list fragment's class name as its argument; the confirmation model is
        // not used.
        NotificationCenter.notify(
            5,
            NoTitleActivity.BottomNavData(
                R.id.menu_my_sessions, BaseMySessionsFragment.createArguments(HistoryListFragment::class.java.canonicalName),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so this text is the one left on the label.
        confirmationBinding.paidAmountLabel.text = this.getString(R.string.amount_to_be_paid)
    }
}
