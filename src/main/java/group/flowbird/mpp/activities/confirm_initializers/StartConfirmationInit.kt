/*
 * Supplies the overridden fragment class and ticket mode: a started session shows
 * StartConfirmationFragment and uses TicketMode.CREATE, as fines do.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.confirmation.StartConfirmationFragment

/** The confirmation of a started start/stop session. */
class StartConfirmationInit : ConfirmInitializer() {
    override val fragmentClass = StartConfirmationFragment::class.java
    override val ticketMode = TicketMode.CREATE
}
