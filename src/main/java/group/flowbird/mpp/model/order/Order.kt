package group.flowbird.mpp.model.order

import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import java.io.Serializable

/**
 * What the customer is about to buy: a zone (pos), a vehicle and a time range, given either as an
 * end time or as a duration in minutes.
 */
data class Order(
    var pos: String? = null,
    var vehiclePlate: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var durationMinutes: Long? = null,
    var parkingTicketTypeName: String? = null,
    var redeemCode: String? = null,
    val evChargingOutletId: String? = null,
    var posLabel: String? = null,
    var platform: String? = null,
    var usertype: String? = null,
    var usertypeLabel: String? = null,
) : Serializable {

    fun updateStartTime(startTime: String?) {
        this.startTime = startTime
    }

    fun updateEndTime(endTime: String?) {
        this.endTime = endTime
    }

    fun updateRedeemCode(redeemCode: String?) {
        this.redeemCode = redeemCode
    }

    /** The order moves to [vehicle]; without one it keeps its plate. */
    fun updateVehicle(vehicle: IdentifiedVehicle?) {
        vehicle?.let { vehiclePlate = it.plate }
    }

    /** The zone: its code ([pos], else [posNumber]), its label and the platform that serves it. */
    fun updatePosData(pos: String?, posNumber: String?, posLabel: String?, platform: String?) {
        this.pos = pos ?: posNumber
        this.posLabel = posLabel
        this.platform = platform
    }

    fun updateStatus(usertype: String?, usertypeLabel: String?) {
        this.usertype = usertype
        this.usertypeLabel = usertypeLabel
    }
}
