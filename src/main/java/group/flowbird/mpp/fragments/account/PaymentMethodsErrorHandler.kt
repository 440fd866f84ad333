/*
 * Routes a failed payment-methods result to a dialog. A 422 whose clear message marks an
 * autorecharge link gets the fragment's error dialog with the autorecharge text. Any other 422
 * gets a generic "not deleted" alert that only dismisses. All other errors go to the fragment's
 * onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments.account

import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel

/**
 * Shows the fitting dialog when loading or changing the payment methods failed.
 */
internal class PaymentMethodsErrorHandler(
    private val fragment: BasePaymentMethodsRecyclerFragment
) {
    fun handleError(data: PaymentMethodsRecyclerViewModel.PaymentMethodsData) {
        val error = data.error
        if (error != null && 422 == error.errorCode) {
            // Exact, case-sensitive string match; any other wording falls to the generic alert.
            if (error.clearMessage == "Linked to autorecharge") {
                fragment.showErrorDialog(error.clearMessage,
                    data.isDefaultDeleted,
                    true,
                    fragment.getString(
                        R.string.default_payment_method_autorecharge_remove_error
                    )
                )
            } else {
                fragment.showAlertDialog(R.string.error,
                    R.string.credit_card_not_deleted, true,
                    DialogInterface.OnClickListener { dialog, id -> onDismissClick(dialog, id) }
                )
            }
        } else {
            // A null error ends here with no dialog at all.
            data.error?.let { fragment.onUnSuccessResponse(it) }
        }
    }

    companion object {
        fun onDismissClick(dialog: DialogInterface, id: Int) = dismissDialog(dialog, id)

        private fun dismissDialog(dialog: DialogInterface, id: Int) {
            dialog.dismiss()
        }
    }
}
