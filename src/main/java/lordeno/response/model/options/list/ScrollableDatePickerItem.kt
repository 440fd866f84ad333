/*
 * Holds a date string read from a JSON primitive; null or non-primitive input leaves date null.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

public class ScrollableDatePickerItem(data: JsonElement?) {
    constructor() : this(null)
    public val date = (data as? JsonPrimitive)?.jsonPrimitive?.content
}
