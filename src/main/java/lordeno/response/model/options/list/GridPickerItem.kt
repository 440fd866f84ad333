package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import lordeno.response.json.TicketingResponseData

/** One item of a grid picker: a plain label, or an object with a label and an image. */
class GridPickerItem(element: JsonElement?) : TicketingResponseData((element as? JsonPrimitive)?.let { null } ?: element?.toString()) {
    val label: String? = (element as? JsonPrimitive)?.content ?: getString("label")

    val image: String?
        get() = getString("image")
}

class SoccerSectorPickerItem(jsonData: String?) : TicketingResponseData(jsonData) {
    val label: String?
        get() = getString("label")

    val price: String?
        get() = getString("price")
}
