/*
 * Builds and shows a Popup that asks the user to confirm a ticket activation, using titles and
 * messages from ActivationProductTextsToShow. The positive button dismisses the popup and then
 * calls confirm(true). The negative button only calls confirm(false). The back key runs the
 * optional callback and closes the popup without calling confirm.
 */
package group.flowbird.transit.fragment.dialog

import android.content.DialogInterface
import android.view.KeyEvent

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import utils.ActivationProductTextsToShow

class ConfirmTicketActivation {
    fun open(
        texts:ActivationProductTextsToShow,
        context: AbstractActivity,
        uiParams: UiParams,
        onBackPressedDialog:(() -> Unit)? = null,
        confirm: (Boolean) -> Unit,
    ) {
        val builder = Popup(context, uiParams)
        builder.setTitle(texts.popUpTitle)
        builder.setMessage(texts.popUpMessage)
        builder.setPositiveButton(
            context.getTranslatedString(2131956279)
        ) { dialog, which -> confirmPositive(confirm, dialog, which) }
        builder.setNegativeButton(
            context.getTranslatedString(2131956378)
        ) { dialog, which -> confirmNegative(confirm, dialog, which) }
        builder.setOnKeyListener { dialog, keyCode, event ->
            handleBackKey(builder, onBackPressedDialog, dialog, keyCode, event)
        }

        context.displayDialog(builder)
        // Set after display; the back key is still handled by the key listener registered above.
        builder.setCancelable(false)
    }

    private fun confirmPositive(confirm: (Boolean) -> Unit, dialog: DialogInterface? = null, which: Int) {
        dialog?.dismiss()
        confirm(true)
    }

    private fun confirmNegative(confirm: (Boolean) -> Unit, dialog: DialogInterface? = null, which: Int) {
        // Does not dismiss the dialog here, so whether it closes depends on Popup.
        confirm(false)
    }

    private fun handleBackKey(
        builder:Popup,
        onBackPressedDialog:(() -> Unit)?,
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?,): Boolean{
        // The back key is consumed only while the popup is showing; every other key returns false
        // and passes through.
        return if (keyCode == KeyEvent.KEYCODE_BACK && builder.isShowing) {
            onBackPressedDialog?.invoke()
            builder.dismiss()
            true
        } else false
    }
}
