package group.flowbird.mpp.model.epurse

/**
 * Asks for a top-up order of an e-purse: by the point of sale that sells it ([codeLocation]), by
 * the e-purse account ([ePursePaymentMethod]) or for auto top-up settings ([clientApp], the account uid).
 */
data class CreateOrderTopUpReqModel(
    val codeLocation: String? = null,
    val ePursePaymentMethod: String? = null,
    val clientApp: String? = null,
)
