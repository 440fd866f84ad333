package lordeno.response.error

import lordeno.response.json.TicketingResponseData

/** Why the server refused to add a product to a basket. */
class AddProductFailureErrorContent(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val message: String? get() = getString("message")
}
