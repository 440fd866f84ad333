package group.flowbird.mpp.ticketActions.hourly

/** The order to stop and the ticket type the stop request names. */
data class OrderStopData(
    val orderId: String,
    val parkingTicketTypeName: String?,
)
