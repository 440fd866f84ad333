/*
 * Wires a stop button to stopping an hourly parking order. A click launches a coroutine that loads
 * the account's parking sessions and finds the order by id. If its ticket has no EV amount, the
 * order goes to the plain stop call. Otherwise the order is fetched again, and its position,
 * vehicle and charging outlet are sent to the EV stop call. On either path a success stores the
 * response as the order confirmation, and errors go to the fragment's failure handler.
 */
package group.flowbird.mpp.ticketActions.hourly

import android.widget.Button
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.model.order.OrderStopModel
import group.flowbird.mpp.model.pojo.arrive.Vehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.AbstractTicketActions
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch

class StopTicketAction(
    ticketActionFragment: TicketActionFragment,
    private val stopTicketActionsData: StopTicketActionsData,
    private val stopButton: Button,
) : AbstractTicketActions(ticketActionFragment) {

    override fun initActionsViews() {
        // The stoppable flag is passed with the button, and the click handler receives the same
        // data object given to the constructor.
        initTicketActionView(stopButton, stopTicketActionsData.stoppable) {
            handleStopClick(stopTicketActionsData)
        }
    }

    private fun handleStopClick(data: StopTicketActionsData) {
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when that
        // lifecycle ends; the job is kept so ProgressBarJobUtils can follow it.
        val job = ticketActionFragment.lifecycleScope.launch {
            stopOrder(data.orderStopData)
        }
        ProgressBarJobUtils.run { job.manageProgressbarVisibility() }
    }

    private suspend fun stopOrder(data: OrderStopData) {
        val orderStopModel = OrderStopModel(
            parkingTicketTypeName = data.parkingTicketTypeName
        )
        val parkingSession = ticketActionFragment.flowbirdRepository.accountRepository.getParkingSessions()
        // A null session list or no matching id leaves orderItem null, which sends the order down
        // the plain stop path below.
        val orderItem = parkingSession?.listOfResponses?.find { it.id == data.orderId }
        val ticket = orderItem?.parkingTicket
        // isNullOrEmpty is true for a null ticket or a null or empty evAmount, so only tickets
        // with a non-empty EV amount take the EV branch.
        if (ticket?.evAmount.isNullOrEmpty()) {
            when (val res = BaseRepository.safeApiCall {
                // Falls back to the full order id when getShortId returns null.
                Rest.stopOrder(data.orderId.getShortId() ?: data.orderId, orderStopModel)
            }) {
                is HttpResult.Success -> {
                    // The confirmation is stored even when the body is null, but the confirmation
                    // screen opens only for a non-null body.
                    ticketActionFragment.flowbirdRepository.accountRepository.setOrderConfirmation(res.data)
                    res.data?.let {
                        ticketActionFragment.launchStopConfirmation()
                    }
                }

                is HttpResult.Error -> {
                    ticketActionFragment.onUnSuccessResponse(res.parkeonApiError)
                }
            }
        } else {
            // EV sessions are stopped through the EV endpoint, reusing the details of the original order
            when (val res =
                BaseRepository.safeApiCall { Rest.getOrderById(data.orderId.getShortId()!!) }) {
                is HttpResult.Success -> {
                    val confirmationJson = res.data
                    // Any field missing from the fetched order becomes null in the request, while
                    // template and amount are fixed values.
                    val request = EvOrderDataRequest(
                        template = "hourly",
                        pos = confirmationJson?.lastParkingTicketOrder?.pos,
                        posLabel = confirmationJson?.lastParkingTicketOrder?.posLabel,
                        amount = "1",
                        vehicle = confirmationJson?.lastParkingTicketOrder?.vehicle?.let {
                            Vehicle(it.plate, it.country, it.label)
                        },
                        evChargingOutletId = confirmationJson?.lastParkingTicketResponse?.evChargingOutletId
                    )
                    when (val result = BaseRepository.safeApiCall {
                        Rest.evStopOrder(
                            data.orderId.getShortId()!!,
                            request
                        )
                    }) {
                        is HttpResult.Success -> {
                            ticketActionFragment.flowbirdRepository.accountRepository.setOrderConfirmation(
                                result.data
                            )
                            result.data?.let {
                                ticketActionFragment.launchStopConfirmation()
                            }
                        }

                        is HttpResult.Error -> {
                            ticketActionFragment.onUnSuccessResponse(result.parkeonApiError)
                        }
                    }
                }

                is HttpResult.Error -> {
                    // A failure while fetching the order means the EV stop call is never made.
                    ticketActionFragment.onUnSuccessResponse(res.parkeonApiError)
                }
            }

        }
    }
}
