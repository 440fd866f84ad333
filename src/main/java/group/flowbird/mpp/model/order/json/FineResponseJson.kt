package group.flowbird.mpp.model.order.json

import java.io.Serializable

/** A fine as issued: its reference, amount and state. */
data class FineResponseJson(
    val orderId: String = "",
    val note: String? = null,
    val shortId: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val status: String? = null,
    val vehiclePlate: String? = null,
    val issueDate: String? = null,
) : Serializable
