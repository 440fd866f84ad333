package group.flowbird.mpp.model.epurse

/** One line of the e-wallet history: a top-up (positive amount) or a payment from it (negative). */
data class EPurseOperation(
    val id: String? = null,
    val type: EPurseOperationType = EPurseOperationType.UNDEFINED,
    val date: String? = null,
    val amount: Double = 0.0,
    val balance: Double? = null,
    val currency: String? = null,
    val label: String? = null,
)
