/*
 * Sealed root for basket-add failures; message is nullable and defaults to an empty string.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class AddProductToBasketError(jsonData: String? = null) : TicketingResponseData(jsonData) {

    open val message: String?
        get() = ""
}
