package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.model.models.ParkingTicketResponse

/** An entry of the customer's order list (active, upcoming or past parking sessions). */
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
    val parkingTicket: ParkingTicketResponse? = null,
)
