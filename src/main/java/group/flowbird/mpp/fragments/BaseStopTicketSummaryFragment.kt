package group.flowbird.mpp.fragments

import com.google.gson.Gson
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.model.order.OrderStopModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * The summary shown before a running session is stopped: the final price of the stop preview, and
 * the stop itself once the customer confirms.
 */
abstract class BaseStopTicketSummaryFragment : BasePaymentSummaryFragment() {

    override var ticketMode: TicketMode = TicketMode.STOP

    /** A stopped session has nothing left to remind of. */
    override fun absPrepareReminderItem() = Unit

    /** Stops the order; the answer is handed on as JSON text, like a confirmation's. */
    override suspend fun getOrderConfirmationCall(isForce: Boolean): Response<Any> {
        val confirmation = orderConfirmation!!
        val response = Rest.stopOrder(confirmation.orderId.getShortId()!!, OrderStopModel(confirmation.productType?.type))
        return if (response.isSuccessful) {
            Response.success<Any>(Gson().toJson(response.body()), response.raw())
        } else {
            Response.error(response.errorBody()!!, response.raw())
        }
    }
}
