/*
 * Confirmation popup shown before a transfolio transfer, with fixed texts and a transfer button.
 * Unlike RequestServiceLogin, it passes no back-press handler, which leaves that case to
 * openPopup's default.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.R

/** Asks before the transfolio balance is transferred; [confirm] hears the answer. */
object TransferConfirmDialog : ConfirmationPopup() {
    fun open(context: AbstractActivity, uiParams: UiParams, confirm: (Boolean) -> Unit) =
        openPopup(
            context, uiParams,
            title = R.string.transfolio_transfer_title,
            message = R.string.transfolio_transfer_message,
            positiveBtnText = R.string.common_button_transfer,
            confirm = confirm
        )
}
