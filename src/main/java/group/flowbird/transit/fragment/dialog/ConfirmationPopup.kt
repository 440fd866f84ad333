/*
 * Shows a confirmation popup and reports the user's choice through a single Boolean callback. The
 * resource-id overload translates the message through the activity and then hands off to the
 * String overload. That overload builds the Popup, wires the positive button, the optional
 * negative button and the back key, then displays it and makes it non-cancelable. Button labels
 * fall back to the ok and cancel resources when no text id is given.
 */
package group.flowbird.transit.fragment.dialog

import android.view.KeyEvent
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.R

open class ConfirmationPopup {
    fun openPopup(
        context: AbstractActivity,
        uiParams: UiParams,
        title: Int? = null,
        message: Int,
        positiveBtnText: Int? = null,
        negativeBtnText: Int? = null,
        showNegativeButton: Boolean = true,
        onBackPressedDialog: (() -> Unit)? = null,
        confirm: (Boolean) -> Unit
    ) {
        openPopup(
            context = context,
            uiParams = uiParams,
            title = title,
            message = context.getTranslatedString(message),
            positiveBtnText = positiveBtnText,
            negativeBtnText = negativeBtnText,
            showNegativeButton = showNegativeButton,
            onBackPressedDialog = onBackPressedDialog,
            confirm = confirm
        )
    }

    fun openPopup(
        context: AbstractActivity,
        uiParams: UiParams,
        title: Int? = null,
        message: String,
        positiveBtnText: Int? = null,
        negativeBtnText: Int? = null,
        showNegativeButton: Boolean = true,
        onBackPressedDialog: (() -> Unit)? = null,
        confirm: (Boolean) -> Unit
    ) {
        // A null title reaches Popup as 0.
        val dialog = Popup(context, uiParams, title ?: 0)
        dialog.setMessage(message)

        // The positive button dismisses through the dialog interface before reporting true, so the
        // popup is closed when confirm runs.
        dialog.setPositiveButton(context.getTranslatedString(positiveBtnText ?: R.string.ok)) { dialogInterface, _ ->
            dialogInterface?.dismiss()
            confirm(true)
        }

        if (showNegativeButton) {
            // Unlike the positive button, this listener does not dismiss the popup itself; it only
            // reports false.
            dialog.setNegativeButton(
                context.getTranslatedString(negativeBtnText ?: R.string.confirmation_activity_cancel)
            ) { _, _ ->
                confirm(false)
            }
        }

        // the back key runs the optional callback and closes the popup
        dialog.setOnKeyListener { _, keyCode, _ ->
            var handled = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The isShowing check stops the callback and dismiss from running when the popup
                // is not on screen.
                if (dialog.isShowing) {
                    onBackPressedDialog?.invoke()
                    dialog.dismiss()
                    handled = true
                }
            }
            handled
        }
        context.displayDialog(dialog)
        // Making the popup non-cancelable turns off cancel by touch or back, but the key listener
        // above still receives the back key.
        dialog.setCancelable(false)
    }
}
