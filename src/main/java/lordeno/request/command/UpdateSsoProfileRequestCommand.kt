/*
 * Asks the configured SSO product to update a profile. The request goes to that product's
 * update-profile match URL with a JSON body built from the product and the media id. The success
 * callback is told whether the request was accepted.
 */
package lordeno.request.command

import lordeno.connection.TicketingConnection
import lordeno.request.prepareUpdateSsoProfileJson
import lordeno.response.ErrorMsg
import lordeno.response.json.resultFromResponse
import lordeno.response.model.Product
import utils.SsoServiceConnection

class UpdateSsoProfileRequestCommand(
    private val configuredSsoService: Product,
    private val mediaId: String,
    success: (isUpdateProfileRequestAccepted: Boolean) -> Unit,
    error: (ErrorMsg) -> Unit): RequestCommand {

    private val successCallback = success
    private val errorCallback = error

    /**
     * If the result or its isSuccess is null, the success callback receives false rather than an
     * error.
     */
    override fun execute(ticketingConnection: TicketingConnection) {

        // If updateProfileAction or its matchUrl is null, no request is sent and the error
        // callback receives UnknownError.
        SsoServiceConnection(configuredSsoService).updateProfileAction?.matchUrl?.let { updateProfileMatchUrl ->

            ticketingConnection.executeAPI(
                fullAPIUrl = updateProfileMatchUrl,
                requestBody = prepareUpdateSsoProfileJson(configuredSsoService, mediaId),
                success = { successCallback((it.resultFromResponse()?.isSuccess) ?: false) },
                error = errorCallback
            )

        } ?: errorCallback(ErrorMsg.UnknownError("Update profile url is null or empty"))

    }
}
