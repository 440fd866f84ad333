/*
 * Binds the extend button of a running hourly ticket. When the ticket is extendable, a click
 * builds a new default parking order that starts at the ticket's old start time, then opens the
 * circular payment screen with the ticket's extension data.
 */
package group.flowbird.mpp.ticketActions.hourly

import android.widget.Button
import androidx.core.os.bundleOf
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.ticketActions.AbstractTicketActions
import group.flowbird.mpp.utils.InitUtils

class ExtendTicketAction(
    ticketActionFragment: TicketActionFragment,
    private val extendTicketActionsData: ExtendTicketActionsData,
    private val extendButton: Button,
    val timeLeft: DateHolder? = null,
) : AbstractTicketActions(ticketActionFragment) {

    override fun initActionsViews() {
        // The base helper disables the button and ignores clicks unless extendable is true, so the
        // payment flow starts only for an extendable ticket.
        initTicketActionView(extendButton, extendTicketActionsData.extendable) {
            goToExtendPayment(extendTicketActionsData.orderExtendData)
        }
    }

    private fun goToExtendPayment(data: OrderExtendData) {
        val accountRepository = repository.accountRepository
        // A fresh default order replaces the current one, keeping the ticket's original start time.
        val order = InitUtils.initNewOrder(ticketActionFragment.context?.resources, accountRepository.currentCustomer, null)
        // initNewOrder returns null when there is no current customer; the default order is then
        // set to null and no start time is applied.
        order?.updateStartTime(data.oldStartTime.toString())
        accountRepository.defaultParkingOrder = order

        // OrderExtendData is Serializable, so bundleOf stores it as a serializable argument under
        // this key.
        ticketActionFragment.screenManager?.goToFragment(
            CircularPaymentFragment::class.java.canonicalName,
            bundleOf("com.parkeon-mpp.androidapp.ticket_to_extend" to data),
            false
        )
    }
}
