package group.flowbird.mpp.model.epurse

/** Pays a top-up order: [amount] (in the order's currency) from [paymentMethod] (a saved method uid). */
data class ConfirmTopUpReqModel(
    val amount: Long,
    val paymentMethod: String?,
)
