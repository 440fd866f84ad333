package group.flowbird.mpp.model.order.json

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.order.ConfirmationModel

/** A fine (post-parking charge) being paid. */
class FineOrderConfirmation : ConfirmationModel() {
    override var orders: List<FineOrderJson> = emptyList()
    override val productType: ProductType get() = ProductType.FINE

    companion object {
        @JvmField
        val CREATOR = SerializedCreator(FineOrderConfirmation::class.java)
    }
}

/** One fine order line. */
data class FineOrderJson(
    val fineOrder: FineOrder? = null,
    val fineResponse: FineResponseJson? = null,
    val transactions: List<TransactionJson>? = null,
) : java.io.Serializable

data class FineOrder(
    val fineId: String? = null,
    val country: String? = null,
    val city: String? = null,
    val amount: Double? = null,
) : java.io.Serializable
