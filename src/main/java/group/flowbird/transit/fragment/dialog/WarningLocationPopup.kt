/*
 * Single-button popup warning that location is needed, with a fixed title and message.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** Tells the user that the bike scanner needs the location; closing it runs [onDismiss]. */
object WarningLocationPopup {

    fun open(activity: AbstractActivity, uiParams: UiParams, onDismiss: () -> Unit) {
        val popup = Popup(activity, uiParams, R.string.error_no_location)
        popup.setMessage(R.string.transit_location_needed_message)
        // Because the popup is not cancellable, the Close button is the only way for the user to
        // leave it, and onDismiss runs right after the dialog is dismissed.
        popup.setCancelable(false)
        popup.setPositiveButton(R.string.close) { dialog, _ ->
            dialog?.dismiss()
            onDismiss()
        }
        popup.show()
    }
}
