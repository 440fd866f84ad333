/*
 * Shows the AVS error dialog for the summary screen, choosing its form by customer category.
 * Employees get a plain alert whose positive button only dismisses it. Every other category,
 * including a null one, gets a dialog whose positive button opens the billing address screen
 * through the fragment's screen manager. The companion functions are the click handlers handed to
 * those dialogs.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.BaseAddressFragment
import group.flowbird.mpp.fragments.account.BillingAddressFragment

internal class AvsErrorDialog(
    private val category: CustomerCategory?,
    private val fragment: AbstractSummaryFragment,
    private val requestCode: Int,
) {
    fun show() {
        when (category) {
            CustomerCategory.EMPLOYEE -> fragment.showAlertDialog(
                title = R.string.transaction_summary_error_title,
                message = R.string.transaction_summary_avs_error_dialog_msg,
                positiveOnClick = ::onDismissDialogClick,
            )

            else -> fragment.screenManager?.displayAlertDialog(
                titleResId = R.string.transaction_summary_error_title,
                messageResId = R.string.avs_error_billing_address_msg,
                positiveBtnTitleId = R.string.dialog_ok,
                clickListener = { dialog, which -> onBillingAddressDialogClick(fragment, dialog, which) },
            )
        }
    }

    companion object {
        fun onBillingAddressDialogClick(
            fragment: AbstractSummaryFragment,
            dialog: DialogInterface,
            which: Int,
        ) {
            openBillingAddress(fragment, dialog, which)
        }

        private fun onDismissDialogClick(dialog: DialogInterface, _dialogActionId: Int) {
            dismissDialog(dialog, _dialogActionId)
        }

        private fun dismissDialog(dialog: DialogInterface, _dialogActionId: Int) {
            dialog.dismiss()
        }

        private fun openBillingAddress(
            fragment: AbstractSummaryFragment,
            dialog: DialogInterface,
            which: Int,
        ) {
            // Only the positive button navigates; any other button does nothing in this handler.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Navigation also goes through the nullable screenManager, so it is skipped when
                // none is set.
                fragment.screenManager?.goToFragment(
                    BillingAddressFragment::class.java.canonicalName,
                    BaseAddressFragment.createArguments(true),
                    false,
                )
            }
        }
    }
}
