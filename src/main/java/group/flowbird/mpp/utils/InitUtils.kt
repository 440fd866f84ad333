package group.flowbird.mpp.utils

import android.content.Context
import android.content.res.Resources
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import java.time.Duration

/** Builds the orders that the purchase, extension and plate-change screens send. */
object InitUtils {

    /** An empty order for [customer], on [vehicle] when one is given; null without a customer. */
    @JvmStatic
    fun initNewOrder(resources: Resources?, customer: CustomerModel?, vehicle: IdentifiedVehicle?): Order? {
        customer ?: return null
        return Order(vehiclePlate = vehicle?.plate)
    }

    /** An extension of a reservation by the ISO-8601 [extension] ("PT30M"); null when it is unreadable. */
    @JvmStatic
    fun initReservationExtendOrder(context: Context?, extension: String?): Order? {
        val minutes = runCatching { Duration.parse(extension).toMinutes() }.getOrNull() ?: return null
        return Order(durationMinutes = minutes)
    }

    /** An order that only carries the new plate of [vehicle]. */
    @JvmStatic
    fun initEmptyOrderToModyCarPlate(context: Context?, vehicle: IdentifiedVehicle): Order? =
        vehicle.plate?.let { Order(vehiclePlate = it) }
}
