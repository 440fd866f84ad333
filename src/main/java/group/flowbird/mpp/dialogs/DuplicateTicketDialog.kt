package group.flowbird.mpp.dialogs

import android.content.Context
import android.content.DialogInterface

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

@StabilityInferred(parameters = 1)
class DuplicateTicketDialog(
    context: Context,
    uiParams: UiParams,
    onCancel: (() -> Unit)? = null,
    onSubmitForce: () -> Unit
) : Popup(context, uiParams) {

    init {
        setMessage(context.getString(R.string.duplicate_ticket_message))

        // When forcing is restricted, only an OK button is shown and it just dismisses. Otherwise
        // the positive button cancels and the negative one submits anyway.
        if (uiParams.antiDuplicateForceRestricted) {
            setPositiveButton(R.string.ok, DialogInterface.OnClickListener { di, i -> onDismissClick(di, i) })
        } else {
            setPositiveButton(
                R.string.generic_option_text_cancel,
                DialogInterface.OnClickListener { di, i -> onCancelClick(onCancel, di, i) }
            )

            setNegativeButton(
                R.string.submit,
                DialogInterface.OnClickListener { di, i -> onSubmitForceClick(onSubmitForce, di, i) }
            )
        }
    }

    companion object {
        private fun dismissDialog(di: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
            di.dismiss()
        }

        fun onDismissClick(di: DialogInterface, i: Int) {
            dismissDialog(di, i)
        }

        @JvmStatic
        fun onDialogButtonClick(di: DialogInterface, i: Int) {
            dismissDialog(di, i)
        }

        private fun invokeCancelAndDismiss(fn: (() -> Unit)?, di: DialogInterface, i: Int) {
            // The optional cancel callback runs before the dialog closes; a null callback just
            // dismisses.
            fn?.invoke()
            dismissDialog(di, i)
        }

        fun onCancelClick(fn: (() -> Unit)?, di: DialogInterface, i: Int) {
            invokeCancelAndDismiss(fn, di, i)
        }

        private fun submitForceAndDismiss(fn: () -> Unit, di: DialogInterface, i: Int) {
            // The order is reversed here: the dialog is dismissed first, then the forced submit
            // runs.
            dismissDialog(di, i)
            fn()
        }

        fun onSubmitForceClick(fn: () -> Unit, di: DialogInterface, i: Int) {
            submitForceAndDismiss(fn, di, i)
        }
    }
}
