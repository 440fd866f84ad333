package group.flowbird.mpp.ticketActions.longTerm

import java.io.Serializable

/** The new auto-renewal setting of a long-term order, sent with notification 30. */
data class OrderAutoRenewUpdateData(
    val orderId: String,
    val autoRenewal: Boolean,
) : Serializable
