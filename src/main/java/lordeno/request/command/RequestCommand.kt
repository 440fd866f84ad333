/*
 * An action that runs against the ticketing connection it is given.
 */
package lordeno.request.command

import lordeno.connection.TicketingConnection

interface RequestCommand {
    fun execute(ticketingConnection: TicketingConnection)
}
