/*
 * Login question built on ConfirmationPopup, with fixed title, message and link-to-account button
 * texts. A back press answers false, so confirm also hears an answer when the dialog is left that
 * way.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.R

/** Asks whether to log in to the transit services; confirm receives the answer. */
object RequestServiceLogin : ConfirmationPopup() {
    fun open(context: AbstractActivity, uiParams: UiParams, confirm: (Boolean) -> Unit) {
        openPopup(
            context, uiParams,
            title = R.string.account_login_service_title_change,
            message = R.string.account_login_service_description_change,
            positiveBtnText = R.string.account_link_to_account,
            onBackPressedDialog = { confirm(false) },
            confirm = confirm
        )
    }
}
