package lordeno.response.model.options.grid

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

/**
 * Grid option content mapper
 *
 */
internal object GridOptionContentMapper : (JsonElement) -> String {
    /**
     * Invoke
     *
     * Invokes the function mapping the given content
     * @param it
     * @return String
     */
    override fun invoke(it: JsonElement): String {
        // Throws for a JSON object or array. A JSON null gives the text "null".
        return it.jsonPrimitive.content
    }
}
