/*
 * Displays a dialog titled with the generic error string and the error's own message resource. Its
 * button routes through the companion's onDismissClick, which only dismisses the dialog and
 * ignores the button id.
 */
package group.flowbird.mpp.fragments.account

import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * Shows an alert dialog with the error's message; its button dismisses the dialog.
 */
internal class ShowErrorDialogTask(
    private val fragment: BasePaymentMethodsRecyclerFragment
) {
    fun step(error: ParkeonApiError) {
        fragment.showAlertDialog(R.string.error,
            error.messageId,
            false,
            DialogInterface.OnClickListener { dialog, id -> onDismissClick(dialog, id) }
        )
    }

    companion object {
        fun onDismissClick(dialog: DialogInterface, id: Int) = dismissDialog(dialog, id)

        private fun dismissDialog(dialog: DialogInterface, id: Int) {
            dialog.dismiss()
        }
    }
}
