/*
 * Builds a display model of a garage booking from an OrderConfirmationJson. The from factory reads
 * place and event data from the first ticket order, times, vehicle and price from the order's
 * getters, and one ArriveExtension from each confirmed extension line. Times are shifted into the
 * order's zone, and prices become labels through getFreeOrAmountLabel.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.content.Context
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId

/** A garage booking as its details screens show it. */
data class ArriveBaseInfoModel(
    val orderId: String,
    val passNumber: String?,
    val platform: String?,
    val parkingName: String?,
    val parkingAddress: String?,
    val startTime: OffsetDateTime?,
    val endTime: OffsetDateTime?,
    val mainEndTimeBeforeExtension: OffsetDateTime?,
    val purchaseDate: OffsetDateTime?,
    val vehiclePlate: String?,
    val vehicleLabel: String?,
    val totalPrice: String?,
    val transaction: Transactions?,
    val isExtendable: Boolean,
    val eventName: String?,
    val eventLocationName: String?,
    val eventStartTime: OffsetDateTime?,
    val extensionList: ArrayList<ArriveExtension>,
) {
    companion object {
        /** Reads a booking from its order: the first period, then each confirmed extension. */
        fun from(context: Context, order: OrderConfirmationJson): ArriveBaseInfoModel {
            // One zone, taken from the order's timeZone, serves every conversion here, so these
            // times line up with the order's own date getters.
            val zone = ZoneId.of(order.timeZone)
            // Place, address and event fields come from the first line carrying a ticket order,
            // not from the latest one.
            val ticketOrder = order.firstParkingTicketOrder
            // This keeps lines that carry an extension and whose status is exactly "confirmed",
            // case-sensitive, in list order. Each extension's end comes from that line's ticket
            // response, and its payment comes from the line's last transaction.
            val extensions = order.orders
                .filter { it.parkingTicketOrderExtend != null && it.status == "confirmed" }
                .map { line ->
                    ArriveExtension(
                        endTime = line.parkingTicketResponse?.endTime.getDateFromString()?.utcToOffset(zone),
                        duration = line.parkingTicketOrderExtend?.duration?.let(IsoUtils::formatDate),
                        totalPriceData = ParkeonUtils.getFreeOrAmountLabel(context, line.parkingTicketResponse?.totalAmount, order.currency),
                        transaction = Transactions.from(line.transactions?.lastOrNull()),
                    )
                }
            // mainEndTimeBeforeExtension is set only when at least one confirmed extension exists.
            // endTime prefers the stop date, and the plate prefers the parking ticket's over the
            // top-level one.
            return ArriveBaseInfoModel(
                orderId = order.orderId,
                passNumber = order.shortId,
                platform = order.platform,
                parkingName = ticketOrder?.posLabel,
                parkingAddress = ticketOrder?.posAddress,
                startTime = order.startDate,
                endTime = order.confirmedEndDate,
                mainEndTimeBeforeExtension = order.initialEndDate.takeIf { extensions.isNotEmpty() },
                purchaseDate = order.timeStamp,
                vehiclePlate = order.parkingTicket?.vehiclePlate ?: order.vehiclePlate,
                vehicleLabel = order.parkingTicket?.vehicleLabel,
                totalPrice = ParkeonUtils.getFreeOrAmountLabel(context, order.amountText, order.currency),
                transaction = Transactions.from(order.firstTransaction),
                isExtendable = order.isExtendable,
                eventName = ticketOrder?.eventName,
                eventLocationName = ticketOrder?.eventLocationName,
                eventStartTime = ticketOrder?.eventStartTime.getDateFromString()?.utcToOffset(zone),
                extensionList = ArrayList(extensions),
            )
        }
    }
}
