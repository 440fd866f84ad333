package group.flowbird.mpp.utils

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.order.Order

object StartStopOrderUtils {

    /** Marks [order] as a start-stop ticket, so the backend opens a session without an end. */
    @JvmStatic
    fun injectStartStopClassNameAttribute(order: Order) {
        order.parkingTicketTypeName = ProductType.START_STOP.constant
    }
}
