/*
 * Pairs the stoppable flag with the order data StopTicketAction sends.
 */
package group.flowbird.mpp.ticketActions.hourly

data class StopTicketActionsData(
    val stoppable: Boolean,
    val orderStopData: OrderStopData,
)
