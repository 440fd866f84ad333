/*
 * Holds one order-list entry as Gson maps it from the backend, with the raw strings kept in the
 * *Value fields and typed views computed from them on every read. The toParkingSessionModel
 * extension copies the same fields into the four shapes a ParkingSessionRespModel holds: ticket,
 * parking answer, order details and ongoing-row data. diffUtilCallback lets a RecyclerView adapter
 * match entries by id and rebind them when any constructor property differs. getShortId cuts a
 * path-like id down to its last segment.
 */
package group.flowbird.mpp.model.history.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.pojo.arrive.Vehicle
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.getCurrentUTC
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.transit.utils.DateUtil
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
    val posAddress: String? = null,
    val posAlternateName: String? = null,
    val userType: String? = null,
    val duration: String? = null,
    val freeDuration: String? = null,
    val parkingAmount: String? = null,
    val isExtendable: Boolean? = null,
    val isStoppable: Boolean? = null,
    val isBookmarked: Boolean? = null,
    val autoRenewal: Boolean? = null,
    val pedestrianNavigationActive: Boolean? = null,
    val evAmount: String? = null,
) {
    /** A vehicle of the order. */
    data class Car(val plate: String? = null, val label: String? = null, val category: String? = null)

    // Recomputed on each read; toParkingSessionModel falls back to ProductType.HOURLY when this is
    // null.
    val productType: ProductType? get() = ProductType.getTypeByConstant(productTypeValue)
    // Matches the raw class exactly (case-sensitive) against each constant's cls; a value no
    // constant carries gives null.
    val posClass: PosClassType? get() = PosClassType.values().firstOrNull { it.cls == posClassValue }
    // Never null; the mapping of the raw id, including a missing one, is left to
    // NoteCategory.getByTypeId.
    val noteCategory: NoteCategory get() = NoteCategory.getByTypeId(noteCategoryValue)
    // A non-null vehicles list wins even when it is empty. Only a null list lets a lone
    // vehiclePlate stand in: vehicles null and vehiclePlate "AB123" give [Car(plate = "AB123")].
    // With neither, the list is empty.
    val carList: List<Car> get() = vehicles ?: listOfNotNull(vehiclePlate?.let { Car(plate = it) })

    // Null when startTime is missing or getDateFromString yields no date.
    val startDateTime: OffsetDateTime? get() = inZone(startTime)
    // lastUpdateValue is preferred, and endTime is used only when it is null; an empty lastUpdate
    // string does not fall back.
    val lastUpdate: OffsetDateTime? get() = inZone(lastUpdateValue ?: endTime)

    // id, or shortId when id is null; of the entry's details, only the note is carried.
    fun toOrderDetails(): OrderDetails = OrderDetails(id ?: shortId, note)

    // Parses the UTC string and shifts it with utcToOffset into timeZone; without a timeZone, the
    // parsed date is returned as it is.
    private fun inZone(utc: String?): OffsetDateTime? = utc.getDateFromString()?.let { date -> timeZone?.let { date.utcToOffset(it) } ?: date }

    companion object {
        /**
         * One shared callback for every list of entries. Two entries whose ids are both null count
         * as the same item.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<SearchOderItemJson>() {
            override fun areItemsTheSame(oldItem: SearchOderItemJson, newItem: SearchOderItemJson) = oldItem.id == newItem.id
            // Data-class equality compares every constructor property, including the mutable note,
            // so an edited note makes the row rebind.
            override fun areContentsTheSame(oldItem: SearchOderItemJson, newItem: SearchOderItemJson) = oldItem == newItem
        }
    }
}

/** The list entry as the session list, widgets and notifications keep it. */
fun SearchOderItemJson.toParkingSessionModel(): ParkingSessionRespModel {
    // A ticket without a product type is sold as a plain hourly ticket.
    val type = productType ?: ProductType.HOURLY
    // The same fallback zone goes to both the ticket and the ongoing-row data.
    val zone = timeZone ?: "UTC"
    // Only the first vehicle is carried into the session model; any others are dropped.
    val car = carList.firstOrNull()
    // Elapsed time from the start to now, as the minus extension measures it. It is clamped at
    // zero, so a start still in the future gives 0 rather than a negative value. It is null when
    // startTime does not parse, and is later narrowed with toInt() for DateUtil.getDateHolder.
    val consumedSeconds = startTime.getDateFromString()?.let { getCurrentUTC() minus it }?.coerceAtLeast(0)
    return ParkingSessionRespModel(
        id = id.orEmpty(),
        shortId = shortId.orEmpty(),
        platform = platform,
        status = status,
        pos = pndNumber,
        posLabel = pndLabel,
        vehiclePlate = car?.plate,
        startTime = startTime,
        endTime = endTime,
        amount = amount?.toDoubleOrNull(),
        currency = currency?.currencyCode,
        parkingTicket = ParkingTicket(
            type = type, startTime = startTime.orEmpty(), endTime = endTime.orEmpty(), timezone = zone,
            pndNumber = pndNumber.orEmpty(), pndLabel = pndLabel.orEmpty(), posAlternateName = posAlternateName,
            posAddress = posAddress, city = city, posClass = posClassValue, vehiclePlate = car?.plate,
            vehicleLabel = car?.label, vehicleCategory = car?.category, isExtendable = isExtendable == true,
            isStoppable = isStoppable == true, pos = pndNumber, userType = userType, duration = duration,
            freeDuration = freeDuration, parkingAmount = parkingAmount, isBookmarked = isBookmarked,
            pedestrianNavigationActive = pedestrianNavigationActive, autoRenewal = autoRenewal, evAmount = evAmount,
        ),
        parkingTicketResponse = ParkingTicketResponse(
            type = type, startTime = startTime, endTime = endTime, totalAmount = amount, parkingAmount = parkingAmount,
            pedestrianNavigationActive = pedestrianNavigationActive, posClass = posClass, evAmount = evAmount,
        ),
        orderDetails = OrderDetails(id ?: shortId, note, type, posClass, pedestrianNavigationActive == true, autoRenewal),
        ongoingModel = OngoingParkingViewData(
            orderId = id ?: shortId.orEmpty(), type = type, isBookmarked = isBookmarked, isExtendable = isExtendable == true,
            pos = pndNumber, userType = userType, vehicle = Vehicle(plate = car?.plate, label = car?.label),
            startTime = startTime, endTime = endTime, timezone = zone, duration = duration, freeDuration = freeDuration,
            parkingAmount = parkingAmount, totalAmount = amount, currencyCode = currency?.currencyCode ?: "EUR",
            posAlternateName = posAlternateName, pndNumber = pndNumber.orEmpty(), pndLabel = pndLabel.orEmpty(),
            posAddress = posAddress, operatorName = operatorName, noteCategory = noteCategory, parkFacility = city,
            pedestrianNavigationActive = pedestrianNavigationActive == true,
            consumedTime = consumedSeconds?.let { DateUtil.getDateHolder(it.toInt()) },
        ),
    )
}

/** The short id of an order: the last segment of its id ("…/orders/P12" gives "P12"). */
fun String?.getShortId(): String? = this?.substringAfterLast('/')?.substringAfterLast(':')?.takeIf { it.isNotBlank() }
