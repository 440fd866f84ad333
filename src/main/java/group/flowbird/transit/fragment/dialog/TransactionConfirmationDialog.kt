package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData

/** The summary of a finished purchase, shown once with a single confirm button. */
class TransactionConfirmationDialog(
    fragment: AbstractFragment? = null,
    confirmationInfoList: List<ConfirmationDialogParamData> = emptyList(),
    listener: (Boolean) -> Unit = {}
) : ConfirmationDialog(fragment, confirmationInfoList, listener)
