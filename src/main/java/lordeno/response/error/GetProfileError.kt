/*
 * Sealed root for profile-fetch failures; message is non-null and empty unless overridden.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class GetProfileError(jsonData: String? = null) : TicketingResponseData(jsonData) {

    open val message: String
        get() = ""
}
