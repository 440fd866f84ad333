package group.flowbird.mpp.model.pojo.arrive

import group.flowbird.mpp.model.order.json.TransactionJson
import java.io.Serializable

/** How a garage booking or one of its extensions was paid. */
data class Transactions(
    val method: String? = null,
    val cardType: String? = null,
    val maskedPANNumber: String? = null,
) : Serializable {

    /** The card number as shown to the customer: only its last four digits. */
    val displayMaskedPAN: String?
        get() = maskedPANNumber?.filter { it.isDigit() }?.takeLast(4)?.takeIf { it.isNotEmpty() }?.let { "•••• $it" }

    companion object {
        fun from(transaction: TransactionJson?): Transactions? =
            transaction?.let { Transactions(it.method ?: it.pspType, it.cardType, it.maskedPANNumber) }
    }
}
