package group.flowbird.mpp.fragments

import group.flowbird.mpp.enumeration.TicketMode

/**
 * The summary of a stop order: the session's final price for the time used, confirmed (and paid
 * where the product asks for it) like any order.
 */
abstract class BaseStopTicketSummaryFragment : BasePaymentSummaryFragment() {

    override var ticketMode: TicketMode = TicketMode.STOP

    /** A stopped session has nothing left to remind of. */
    override fun absPrepareReminderItem() = Unit
}
