/*
 * Converts one JSON array element to a string: only JSON string primitives give their content,
 * while numbers, booleans, null, objects and arrays give an empty string.
 */
package lordeno.response.model.poi

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal object PoiCategoryStringMapper : (JsonElement) -> String {

    override fun invoke(element: JsonElement): String {
        val p = element
        if (p is JsonPrimitive && p.isString) {
            return p.content
        }
        return ""
    }
}
