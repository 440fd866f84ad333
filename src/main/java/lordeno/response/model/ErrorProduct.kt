package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/** A service that the server could not list, with the reason. */
class ErrorProduct(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val code: String? get() = getString("code")

    val message: String? get() = getString("message")
}
