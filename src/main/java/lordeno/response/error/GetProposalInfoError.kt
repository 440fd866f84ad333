/*
 * Sealed root for proposal-info failures; message is empty unless a subclass overrides it.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class GetProposalInfoError(jsonData: String? = null) : TicketingResponseData(jsonData) {

    open val message: String
        get() = ""
}
