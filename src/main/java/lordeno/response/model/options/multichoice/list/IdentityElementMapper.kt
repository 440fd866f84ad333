/*
 * Passes the element through unchanged, null included, as a (JsonElement?) -> JsonElement?
 * function.
 */
package lordeno.response.model.options.multichoice.list

import kotlinx.serialization.json.JsonElement

internal object IdentityElementMapper : (JsonElement?) -> JsonElement? {
    override fun invoke(element: JsonElement?): JsonElement? {
        return element
    }
}
