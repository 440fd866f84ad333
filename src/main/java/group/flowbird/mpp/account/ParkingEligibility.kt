package group.flowbird.mpp.account

/**
 * How many parking passes the account may still order.
 */
data class ParkingEligibility(
    val remainingQuantity: Int? = null,
    val maxQuantity: Int? = null,
    val isMonthlyInvoice: Boolean = false
) {
    /** True when ordering [count] passes would go over the limit. */
    fun isShowMaxWarning(count: Int): Boolean = maxQuantity?.let { count > it } ?: false
}
