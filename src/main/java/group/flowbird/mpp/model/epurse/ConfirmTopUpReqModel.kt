package group.flowbird.mpp.model.epurse

import group.flowbird.mpp.psd2.models.SecureV2Params

/** Pays a top-up order: [amount] (in the order's currency) from [paymentMethod] (a saved method uid), with the 3-D Secure [browser] data. */
data class ConfirmTopUpReqModel(
    val amount: Long,
    val paymentMethod: String?,
    val browser: SecureV2Params? = null,
)
