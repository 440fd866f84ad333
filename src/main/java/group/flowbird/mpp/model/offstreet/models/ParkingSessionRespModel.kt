/*
 * Bundles one order-list entry for the session list: its ticket, the parking system's answer, the
 * optional order form and the data for the ongoing row. SearchOderItemJson.toParkingSessionModel
 * builds it from a list entry. The default orderDetails reuses the id given earlier in the same
 * call. getBookingModel derives the booking view for ARRIVE entries only, and diffUtilCallback
 * drives list updates.
 */
package group.flowbird.mpp.model.offstreet.models

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.json.ParkingTicketOrderJson
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset

/**
 * An entry of the customer's order list (active, upcoming or past parking sessions): the ticket as
 * the widget keeps it, the parking system's answer, the ordered period and the row's view data.
 */
data class ParkingSessionRespModel(
    val id: String = "",
    val shortId: String = "",
    val platform: String? = null,
    val status: String? = null,
    val pos: String? = null,
    val posLabel: String? = null,
    val vehiclePlate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val parkingTicket: ParkingTicket,
    val parkingTicketResponse: ParkingTicketResponse = ParkingTicketResponse(),
    val parkingTicketOrder: ParkingTicketOrderJson? = null,
    val orderDetails: OrderDetails = OrderDetails(id, null),
    val ongoingModel: OngoingParkingViewData? = null,
) {
    /** The garage booking shown by the ARRIVE rows; null for the other products. */
    fun getBookingModel(context: Context): BookingModel? {
        // The product is read from parkingTicket, not from parkingTicketResponse; any other type
        // gives null.
        if (parkingTicket.type != ProductType.ARRIVE) return null
        // Every time of the booking is shifted into the ticket's zone. The two booked dates become
        // text through context, while the event start stays an OffsetDateTime.
        val zone = parkingTicket.timezone
        // Values from the order form win over the list entry: its posLabel over posLabel, and its
        // posAddress over the ticket's address. When there is no order form, the entry's own
        // values are used. The pass number is the shortId, and a null pedestrian flag reads as
        // false.
        return BookingModel(
            orderId = id,
            parkingName = parkingTicketOrder?.posLabel ?: posLabel,
            parkingAddress = parkingTicketOrder?.posAddress ?: parkingTicket.posAddress,
            dateFrom = startTime.getDateFromString()?.utcToOffset(zone)?.getCustomDateTypeFive(context),
            dateTo = endTime.getDateFromString()?.utcToOffset(zone)?.getCustomDateTypeFive(context),
            vehiclePlate = vehiclePlate,
            vehicleLabel = parkingTicket.vehicleLabel,
            totalAmount = parkingTicketResponse.totalAmount,
            currency = currency,
            eventName = parkingTicketOrder?.eventName,
            eventLocationName = parkingTicketOrder?.eventLocationName,
            eventStartTime = parkingTicketOrder?.eventStartTime.getDateFromString()?.utcToOffset(zone),
            passNo = shortId,
            pedestrianNavigationActive = parkingTicketResponse.pedestrianNavigationActive == true,
        )
    }

    /**
     * Items are the same when their ids are equal. Because id defaults to "", entries built
     * without an id all match one another. Contents are compared with data-class equality, which
     * covers the nested ticket, response, order and view data.
     */
    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<ParkingSessionRespModel>() {
            override fun areItemsTheSame(oldItem: ParkingSessionRespModel, newItem: ParkingSessionRespModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ParkingSessionRespModel, newItem: ParkingSessionRespModel) = oldItem == newItem
        }
    }
}
