/*
 * Parses the service and error lists again on each read; an error entry that is not a JSON object
 * still yields an ErrorProduct, built with no data.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonObject

class ServicesData(val jsonData: String? = null) :
    TicketingResponseData(jsonData) {
    val errors: List<ErrorProduct>
        get() = getListWithParseJsonElement("errors") { json ->
            if (json is JsonObject) ErrorProduct(json.toString()) else ErrorProduct()
        }

    val services: List<Product>
        get() = getList("services") { Product(it) }
}
