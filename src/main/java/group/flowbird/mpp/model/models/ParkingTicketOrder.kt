package group.flowbird.mpp.model.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import java.io.Serializable

/** A parking ticket line of an order, as the order's XHTML form describes it; times are UTC strings. */
data class ParkingTicketOrder(
    val type: ProductType?,
    val vehicle: OrderVehicle?,
    val parkFacility: String?,
    val posLink: String?,
    val posLabel: String?,
    val startTime: String?,
    val endTime: String?,
    val duration: String?,
    val proposalId: String?,
    val posImage: String?,
    val posAddress: String?,
    val eventName: String?,
    val eventLocationName: String?,
    val eventStartTime: String?,
    val latitude: Double?,
    val longitude: Double?,
    val posClass: String?,
    val evChargingOutletId: String?,
    val evChargingPointId: String?,
) : Serializable
