/*
 * Holds only a parking ticket type name, which may be null.
 */
package group.flowbird.mpp.model.order

data class OrderStopModel(val parkingTicketTypeName: String?)
