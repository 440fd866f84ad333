package group.flowbird.mpp.model.history.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.util.Currency

/** An entry of the customer's order list: a parking session, a garage booking or a fine. */
data class SearchOderItemJson(
    val id: String? = null,
    val shortId: String? = null,
    val cls: String? = null,
    val platform: String? = null,
    val status: String? = null,
    @SerializedName("productType") val productTypeValue: String? = null,
    @SerializedName("pos") val pndNumber: String? = null,
    @SerializedName("posLabel") val pndLabel: String? = null,
    @SerializedName("posClass") val posClassValue: String? = null,
    val city: String? = null,
    val operatorName: String? = null,
    val hidePos: Boolean? = null,
    val vehiclePlate: String? = null,
    val vehicles: List<Car>? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    @SerializedName("lastUpdate") val lastUpdateValue: String? = null,
    val timeZone: String? = null,
    val amount: String? = null,
    val currency: Currency? = null,
    var note: String? = null,
    @SerializedName("noteCategory") val noteCategoryValue: String? = null,
    val isTerminated: Boolean? = null,
    val isPRDBFailure: Boolean? = null,
    val isPRDBRetrySuccess: Boolean? = null,
    val fineLegalId: String? = null,
) {
    /** A vehicle of the order. */
    data class Car(val plate: String? = null, val label: String? = null, val category: String? = null)

    val productType: ProductType? get() = ProductType.getTypeByConstant(productTypeValue)
    val posClass: PosClassType? get() = PosClassType.values().firstOrNull { it.cls == posClassValue }
    val noteCategory: NoteCategory get() = NoteCategory.getByTypeId(noteCategoryValue)
    val carList: List<Car> get() = vehicles ?: listOfNotNull(vehiclePlate?.let { Car(plate = it) })

    val startDateTime: OffsetDateTime? get() = inZone(startTime)
    val lastUpdate: OffsetDateTime? get() = inZone(lastUpdateValue ?: endTime)

    fun toOrderDetails(): OrderDetails = OrderDetails(id ?: shortId, note)

    private fun inZone(utc: String?): OffsetDateTime? = utc.getDateFromString()?.let { date -> timeZone?.let { date.utcToOffset(it) } ?: date }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<SearchOderItemJson>() {
            override fun areItemsTheSame(oldItem: SearchOderItemJson, newItem: SearchOderItemJson) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SearchOderItemJson, newItem: SearchOderItemJson) = oldItem == newItem
        }
    }
}

/** The list entry as the session widgets and notifications keep it. */
fun SearchOderItemJson.toParkingSessionModel(): ParkingSessionRespModel = ParkingSessionRespModel(
    id = id.orEmpty(),
    shortId = shortId.orEmpty(),
    platform = platform,
    status = status,
    pos = pndNumber,
    posLabel = pndLabel,
    vehiclePlate = carList.firstOrNull()?.plate,
    startTime = startTime,
    endTime = endTime,
    amount = amount?.toDoubleOrNull(),
    currency = currency?.currencyCode,
    parkingTicket = ParkingTicketResponse(startTime = startTime, endTime = endTime, totalAmount = amount),
)

/** The short id of an order: the last segment of its id ("…/orders/P12" gives "P12"). */
fun String?.getShortId(): String? = this?.substringAfterLast('/')?.substringAfterLast(':')?.takeIf { it.isNotBlank() }
