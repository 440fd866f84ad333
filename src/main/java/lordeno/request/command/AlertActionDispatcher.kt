/*
 * Sends an alert action for one data block over the ticketing connection. The command's reason is
 * attached as optional parameters, and the response goes through a shared check that calls the
 * command's success or error callback.
 */
package lordeno.request.command

import lordeno.connection.TicketingConnection
import lordeno.response.json.successIfResponseResultOkOrError
import utils.ContextOptionalParams
import utils.attachReasonToCreateOptionalParams

internal class AlertActionDispatcher(private val connection: TicketingConnection, private val command: AlertActionRequestCommand) : (String, String) -> Unit {

    /**
     * Lets callers pass the dispatcher wherever a two-string function is expected.
     */
    override fun invoke(dataBlockId: String, dataBlockOperatorId: String) = dispatchAction(dataBlockId, dataBlockOperatorId)

    fun dispatchAction(dataBlockId: String, dataBlockOperatorId: String) {
        connection.actionAlertOnProduct(
            dataBlockId,
            dataBlockOperatorId,
            ContextOptionalParams().attachReasonToCreateOptionalParams(command.reason),
            { successIfResponseResultOkOrError(it, command.success, command.error) },
            command.error
        )
    }
}
