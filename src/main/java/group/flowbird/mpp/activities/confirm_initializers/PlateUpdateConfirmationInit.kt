package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.PlateUpdateConfirmationFragment

/** The confirmation of a vehicle change of an order. */
class PlateUpdateConfirmationInit : ConfirmInitializer() {
    override val fragmentClass = PlateUpdateConfirmationFragment::class.java
    override val ticketMode = TicketMode.PLATE_UPDATE
}
