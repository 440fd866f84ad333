/*
 * Supplies the overridden fragment class and ticket mode: a stopped session shows
 * StopConfirmationFragment and uses TicketMode.STOP rather than CREATE.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.StopConfirmationFragment

/** The confirmation of a stopped session. */
class StopConfirmationInit : ConfirmInitializer() {
    override val fragmentClass = StopConfirmationFragment::class.java
    override val ticketMode = TicketMode.STOP
}
