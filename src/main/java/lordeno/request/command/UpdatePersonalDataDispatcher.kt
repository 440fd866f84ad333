/*
 * Sends a personal-data update for one data block over the ticketing connection. The command's
 * personalData is carried in optional parameters, and a shared check routes the response to the
 * command's success or error callback.
 */
package lordeno.request.command

import lordeno.connection.TicketingConnection
import lordeno.response.json.successIfResponseResultOkOrError
import utils.ContextOptionalParams
import utils.attachPersonalData

internal class UpdatePersonalDataDispatcher(private val connection: TicketingConnection, private val command: UpdatePersonalDataRequestCommand) : (String, String) -> Unit {

    override fun invoke(dataBlockId: String, dataBlockOperatorId: String) = dispatchAction(dataBlockId, dataBlockOperatorId)

    fun dispatchAction(dataBlockId: String, dataBlockOperatorId: String) {
        // A new ContextOptionalParams is built on every call, so no parameters carry over between
        // dispatches.
        connection.actionUpdatePersonalDataOnProduct(
            dataBlockId,
            dataBlockOperatorId,
            ContextOptionalParams().attachPersonalData(command.personalData),
            { successIfResponseResultOkOrError(it, command.success, command.error) },
            command.error
        )
    }
}
