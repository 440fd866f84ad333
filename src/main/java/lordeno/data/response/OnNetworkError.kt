/*
 * Network-failure outcome of a ticketing call, with an optional message.
 */
package lordeno.data.response

class OnNetworkError(val message: String? = null) : TicketingResponse()
