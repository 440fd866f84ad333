/*
 * Wraps a response whose profile object is parsed into a Product again on each read.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class ProfileData(val jsonData: String? = null) :
    TicketingResponseData(jsonData) {
    val profile: Product
        get() = getDataObject("profile") { Product(it) }
}
