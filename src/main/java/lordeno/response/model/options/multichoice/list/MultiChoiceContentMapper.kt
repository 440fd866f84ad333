/*
 * Reads a non-null element's primitive content; jsonPrimitive throws IllegalArgumentException for
 * objects or arrays.
 */
package lordeno.response.model.options.multichoice.list

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal object MultiChoiceContentMapper : (JsonElement) -> String {
    override fun invoke(it: JsonElement): String {
        return it.jsonPrimitive.content
    }
}
