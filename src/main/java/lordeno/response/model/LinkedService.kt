package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/** A service that a product requires in the same basket. */
class LinkedService(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val code: String? get() = getString("code")
}
