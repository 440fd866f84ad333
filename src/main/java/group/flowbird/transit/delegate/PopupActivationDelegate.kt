/*
 * Asks the user to confirm ticket activation and reports the answer through one callback, either
 * as ConfirmedActivationResult with a ticket count or as CancelActivationResult. The single-ticket
 * path uses a ConfirmTicketActivation popup and confirms exactly one ticket. The multi-ticket path
 * shows a BottomSheetActivationDialog and reads the chosen count from a fragment result. Both
 * paths return without calling back when no activity was given.
 */
package group.flowbird.transit.delegate

import androidx.lifecycle.LifecycleOwner
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.fragment.dialog.BottomSheetActivationDialog
import group.flowbird.transit.fragment.dialog.ConfirmTicketActivation
import lordeno.response.model.datablock.BoughtProduct
import utils.ActivationProductTextsToShow

/** Asks whether to activate the tickets just bought: one ticket by a popup, several by a picker. */
class PopupActivationDelegate(
    private val activity: AbstractActivity?,
    private val lifecycleOwner: LifecycleOwner,
    private val uiParams: UiParams
) {

    sealed class DialogActivationResult

    class ConfirmedActivationResult(val amountOfTickets: Int) : DialogActivationResult()

    object CancelActivationResult : DialogActivationResult()

    fun getConfirmationPopupForSingleActivation(product: BoughtProduct, onResult: (DialogActivationResult) -> Unit) {
        val host = activity ?: return
        val texts = ActivationProductTextsToShow(
            product.dataBlockInfo?.label ?: host.getTranslatedString(R.string.bottom_sheet_activation),
            host.getTranslatedString(R.string.bottom_sheet_activation_2)
        )
        /**
         * The first callback and a false answer both give CancelActivationResult; true gives
         * ConfirmedActivationResult(1).
         */
        ConfirmTicketActivation().open(texts, host, uiParams, { onResult(CancelActivationResult) }) { confirmed ->
            onResult(if (confirmed) ConfirmedActivationResult(1) else CancelActivationResult)
        }
    }

    fun getConfirmationForMultipleActivation(product: BoughtProduct, amountOfTickets: Int, onResult: (DialogActivationResult) -> Unit) {
        val host = activity ?: return
        val fragmentManager = host.supportFragmentManager
        // Registered before the dialog is shown and bound to lifecycleOwner; a later call replaces
        // the earlier listener for the same request key.
        fragmentManager.setFragmentResultListener(BottomSheetActivationDialog.BOTTOM_SHEET_REQUEST_CODE_FOR_RESULT, lifecycleOwner) { _, bundle ->
            val amount = bundle.get(BottomSheetActivationDialog.BOTTOM_SHEET_ACTIVATE_TICKETS_RESULT) as? Int
            onResult(amount?.let { ConfirmedActivationResult(it) } ?: CancelActivationResult)
        }
        BottomSheetActivationDialog.getInstance(
            amountOfTickets,
            product.dataBlockInfo?.label ?: host.getTranslatedString(R.string.bottom_sheet_activation),
            host.getTranslatedString(R.string.bottom_sheet_activation_3)
        ).show(fragmentManager, BottomSheetActivationDialog::class.java.name)
    }
}
