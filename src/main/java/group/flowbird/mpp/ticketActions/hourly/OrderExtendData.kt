package group.flowbird.mpp.ticketActions.hourly

import group.flowbird.mpp.model.DateHolder
import java.io.Serializable
import java.time.OffsetDateTime

/** The running order to extend, as the payment screen needs it (passed as a fragment argument). */
data class OrderExtendData(
    val orderId: String,
    val pos: String?,
    val userType: String?,
    val vehiclePlate: String?,
    val expectedEndTime: OffsetDateTime,
    val oldStartTime: OffsetDateTime,
    val oldParkingAmount: DateHolder,
    val oldTotalPrice: String?,
    val oldFreePeriod: DateHolder,
    val isBookmarked: Boolean?,
) : Serializable
