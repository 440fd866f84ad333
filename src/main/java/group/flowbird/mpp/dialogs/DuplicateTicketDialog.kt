/*
 * Builds the popup shown when a ticket looks like a duplicate, with buttons chosen by
 * uiParams.antiDuplicateForceRestricted. When forcing is restricted, only an OK button that
 * dismisses is offered. Otherwise Cancel runs the optional onCancel callback and Submit runs
 * onSubmitForce, and each also dismisses. The click handlers live in the companion and take the
 * callbacks as arguments, so they hold no dialog state.
 */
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

        if (uiParams.antiDuplicateForceRestricted) {
            // In restricted mode neither onCancel nor onSubmitForce is ever called; the user can
            // only close the dialog.
            setPositiveButton(R.string.ok, DialogInterface.OnClickListener { di, which -> onDismissClick(di, which) })
        } else {
            setPositiveButton(
                R.string.generic_option_text_cancel,
                DialogInterface.OnClickListener { di, which -> onCancelClick(onCancel, di, which) }
            )

            setNegativeButton(
                R.string.submit,
                DialogInterface.OnClickListener { di, which -> onSubmitForceClick(onSubmitForce, di, which) }
            )
        }
    }

    companion object {
        private fun dismissDialog(di: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
            di.dismiss()
        }

        fun onDismissClick(di: DialogInterface, which: Int) {
            dismissDialog(di, which)
        }

        @JvmStatic
        fun onDialogButtonClick(di: DialogInterface, which: Int) {
            dismissDialog(di, which)
        }

        private fun invokeCancelAndDismiss(fn: (() -> Unit)?, di: DialogInterface, which: Int) {
            // The cancel callback runs before the dialog is dismissed; a null callback just
            // dismisses.
            fn?.invoke()
            dismissDialog(di, which)
        }

        fun onCancelClick(fn: (() -> Unit)?, di: DialogInterface, which: Int) {
            invokeCancelAndDismiss(fn, di, which)
        }

        private fun submitForceAndDismiss(fn: () -> Unit, di: DialogInterface, which: Int) {
            // This is the opposite order to cancel: the dialog is dismissed first, then the forced
            // submit runs.
            dismissDialog(di, which)
            fn()
        }

        fun onSubmitForceClick(fn: () -> Unit, di: DialogInterface, which: Int) {
            submitForceAndDismiss(fn, di, which)
        }
    }
}
