package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NotificationCenter
import java.time.Duration
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * The time picker of a new session (the order prepared for the zone), of an extension
 * ([ARG_TICKET_TO_EXTEND]) or of a bookmark's duration ([ARG_EDIT_BOOKMARK]: the duration goes
 * back to the bookmark screen instead of being paid).
 */
class CircularPaymentFragment : BaseCircularPaymentFragment() {

    private val orderToExtend: OrderExtendData?
        get() = arguments?.getSerializable(ARG_TICKET_TO_EXTEND) as? OrderExtendData

    override fun initialDurationMinutes(): Long =
        arguments?.getString(ARG_DURATION)?.let { IsoUtils.formatDate(it).durationInSeconds / 60 }
            ?.takeIf { it > 0 } ?: super.initialDurationMinutes()

    override fun pay() {
        if (arguments?.getBoolean(ARG_EDIT_BOOKMARK) == true) {
            NotificationCenter.notify(14, Duration.ofMinutes(durationMinutes).toString())
        } else {
            super.pay()
        }
    }

    override suspend fun priceOrder(durationMinutes: Long): Response<OrderConfirmationJson> {
        val order = (repository.accountRepository.defaultParkingOrder ?: Order()).copy(endTime = null, durationMinutes = durationMinutes)
        val extended = orderToExtend ?: return Rest.prepareOrder(order)
        // The extension starts at the end of the running session.
        return Rest.initExtendReservation(
            extended.orderId,
            order.copy(pos = extended.pos, vehiclePlate = extended.vehiclePlate, startTime = null),
            null,
        ).awaitResponse()
    }

    companion object {
        const val ARG_TICKET_TO_EXTEND = "com.parkeon-mpp.androidapp.ticket_to_extend"
        const val ARG_EDIT_BOOKMARK = "com.parkeon-mpp.androidapp.circular_edit_bookmark"
        const val ARG_DURATION = "com.parkeon-mpp.androidapp.payment_means"
    }
}
