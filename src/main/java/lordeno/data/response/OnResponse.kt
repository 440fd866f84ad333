/*
 * Ticketing call outcome holding the HTTP status code, an optional body and an optional message.
 */
package lordeno.data.response

class OnResponse(val httpCode: Int, val responseBody: String? = null, val message: String? = null) : TicketingResponse()
