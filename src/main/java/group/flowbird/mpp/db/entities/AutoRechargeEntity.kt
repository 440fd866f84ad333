/*
 * Auto-recharge settings of a payment account, embedded in its stored row.
 */
package group.flowbird.mpp.db.entities

data class AutoRechargeEntity(
    val amount: Long,
    val isActive: Boolean,
    val paymentMethod: String?,
)
