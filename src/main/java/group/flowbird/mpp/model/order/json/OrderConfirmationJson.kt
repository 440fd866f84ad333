package group.flowbird.mpp.model.order.json

import group.flowbird.mpp.model.order.ConfirmationModel

/** A parking order: its ticket(s), vehicle and times, priced from the zone's tariff. */
class OrderConfirmationJson : ConfirmationModel() {
    var vehiclePlate: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var orders: List<OrderJson>? = null

    val firstOrder: OrderJson? get() = orders?.firstOrNull()
    val lastOrder: OrderJson? get() = orders?.lastOrNull()
    val lastParkingTicketOrder: ParkingTicketOrderJson? get() = orders?.lastOrNull { it.parkingTicketOrder != null }?.parkingTicketOrder
}

data class OrderJson(
    val parkingTicketOrder: ParkingTicketOrderJson? = null,
)

data class ParkingTicketOrderJson(
    val pos: String? = null,
    val posLabel: String? = null,
    val country: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val durationMinutes: Long? = null,
    val amount: Double? = null,
    val type: String? = null,
)
