/*
 * Supplies the two values a ConfirmInitializer subclass overrides: fines show
 * FinesConfirmationFragment under TicketMode.CREATE.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.FinesConfirmationFragment

/** The confirmation of a paid fine. */
class FinesConfirmationInit : ConfirmInitializer() {
    override val fragmentClass = FinesConfirmationFragment::class.java
    override val ticketMode = TicketMode.CREATE
}
