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
    val fineLegalId: String? = null,
    val timezone: String? = null,
    val city: String? = null,
    val statementStreetAddress: String? = null,
    val statementDateTime: String? = null,
    val validityDateTime: String? = null,
    val reducedDateTime: String? = null,
    val fineAmount: String? = null,
    val fineDiscountAmount: String? = null,
    val fineAlreadyPaidAmount: String? = null,
    val totalAmount: String? = null,
    val vehicle: Vehicle? = null,
    val paymentMethods: List<PaymentMethodJson>? = null,
) : Serializable {
    /** The vehicle the fine was issued to. */
    data class Vehicle(val plate: String? = null, val label: String? = null, val category: String? = null) : Serializable
}
