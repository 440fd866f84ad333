package group.flowbird.mpp.model.order.json

import java.io.Serializable

/** A payment made for an order line. */
data class TransactionJson(
    val id: String? = null,
    val method: String? = null,
    val cardType: String? = null,
    val maskedPANNumber: String? = null,
    val pspType: String? = null,
    val pspTransactionId: String? = null,
    val recipientName: String? = null,
    val amount: Double? = null,
    val uid: String? = null,
    val authorizationMode: Boolean? = null,
) : Serializable {
    /** The masked card number grouped by four, e.g. "**** **** **** 1234". */
    val formattedMaskedPan: String? get() = maskedPANNumber?.chunked(4)?.joinToString(" ")
}
