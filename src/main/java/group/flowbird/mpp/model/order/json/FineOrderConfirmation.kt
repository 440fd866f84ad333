package group.flowbird.mpp.model.order.json

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.order.ConfirmationModel

/** A fine (post-parking charge) being paid. */
class FineOrderConfirmation : ConfirmationModel() {
    override var orders: List<FineOrderJson> = emptyList()
    override val productType: ProductType get() = ProductType.FINE

    /** The fine being paid; null when the JSON was another kind of order. */
    val fine: FineOrder? get() = orders.firstOrNull()?.fineOrder

    companion object {
        @JvmField
        val CREATOR = SerializedCreator(FineOrderConfirmation::class.java)

        /**
         * Reads [json] as a fine confirmation. A fine response may list its vehicle as an array: the
         * first entry then stands for it.
         */
        fun replaceVehicleArray(json: JsonObject): FineOrderConfirmation? {
            json.getAsJsonArray("orders")?.forEach { order ->
                val response = (order as? JsonObject)?.getAsJsonObject("fineResponse") ?: return@forEach
                val vehicle = response.get("vehicle")
                if (vehicle is JsonArray) {
                    if (vehicle.size() > 0) response.add("vehicle", vehicle[0]) else response.remove("vehicle")
                }
            }
            return Gson().fromJson(json, FineOrderConfirmation::class.java)
        }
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
