package group.flowbird.mpp.model.ev

/** Stop request of a charging session, repeating the order's zone and vehicle. */
data class EvOrderDataRequest(
    val template: String?,
    val pos: String? = null,
    val posLabel: String? = null,
    val vehicle: Any? = null,
    val amount: String? = null,
    val request: Any? = null,
    val evChargingOutletId: String? = null,
)
