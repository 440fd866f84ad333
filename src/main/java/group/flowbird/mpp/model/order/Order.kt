package group.flowbird.mpp.model.order

import java.io.Serializable

/**
 * What the customer is about to buy: a zone (pos), a vehicle and a time range, given either as an
 * end time or as a duration in minutes.
 */
data class Order(
    val pos: String? = null,
    val vehiclePlate: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var durationMinutes: Long? = null,
    val parkingTicketTypeName: String? = null,
    var redeemCode: String? = null,
    val evChargingOutletId: String? = null,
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
}
