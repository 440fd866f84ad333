package group.flowbird.mpp.model.order

import java.io.Serializable

/** An order as the backend prices and confirms it (parking session, fine, ...). */
abstract class ConfirmationModel : Serializable {
    var orderId: String = ""
    var shortId: String? = null
    var orderStatus: String? = null
    var currency: String? = null
    var totalAmount: Double = 0.0
    var note: String? = null
    var platform: String? = null
    var paymentId: String? = null
    var clientSecret: String? = null

    fun getAmount(): Double = totalAmount
}
