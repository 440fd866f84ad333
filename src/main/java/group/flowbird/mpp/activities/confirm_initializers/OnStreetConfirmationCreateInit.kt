package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.OnStreetConfirmationFragment

/** The confirmation of a bought or extended on-street ticket. */
class OnStreetConfirmationCreateInit : ConfirmInitializer() {
    override val fragmentClass = OnStreetConfirmationFragment::class.java
    override val ticketMode = TicketMode.CREATE
}
