/*
 * Sends a cancel action for one data block over the ticketing connection, with no optional
 * parameters. The response goes through a shared check that calls the command's success or error
 * callback.
 */
package lordeno.request.command

import lordeno.connection.TicketingConnection
import lordeno.response.json.successIfResponseResultOkOrError

internal class CancelActionDispatcher(private val connection: TicketingConnection, private val command: CancelActionRequestCommand) : (String, String) -> Unit {

    override fun invoke(dataBlockId: String, dataBlockOperatorId: String) = dispatchAction(dataBlockId, dataBlockOperatorId)

    fun dispatchAction(dataBlockId: String, dataBlockOperatorId: String) {
        // command.error serves both the response check and the trailing argument.
        connection.actionCancelOnProduct(
            dataBlockId,
            dataBlockOperatorId,
            optionalParams = null,
            { successIfResponseResultOkOrError(it, command.success, command.error) },
            command.error
        )
    }
}
