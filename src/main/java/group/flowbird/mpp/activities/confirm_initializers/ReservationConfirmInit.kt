package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.ReservationConfirmationFragment

/** The confirmation of a garage booking or its extension. */
class ReservationConfirmInit : ConfirmInitializer() {
    override val fragmentClass = ReservationConfirmationFragment::class.java
    override val ticketMode = TicketMode.CREATE
}
