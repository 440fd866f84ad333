package group.flowbird.mpp.ticketActions.hourly

/**
 * extendable drives the extend button; orderExtendData is the order to extend.
 */
data class ExtendTicketActionsData(
    val extendable: Boolean,
    val orderExtendData: OrderExtendData,
    val interParkingTheme: Boolean = false,
)
