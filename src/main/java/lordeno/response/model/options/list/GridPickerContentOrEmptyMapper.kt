/*
 * Maps an optional JSON element to its primitive's text, so missing, object or array elements
 * yield an empty string.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal object GridPickerContentOrEmptyMapper : (JsonElement?) -> String {
    override fun invoke(element: JsonElement?): String {
        return if (element is JsonPrimitive) {
            element.content
        } else {
            ""
        }
    }
}
