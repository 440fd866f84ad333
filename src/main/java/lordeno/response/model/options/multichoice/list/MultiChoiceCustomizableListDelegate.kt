/*
 * Forwards each element, null included, to the wrapped instantiateDataItem, giving any item
 * constructor the (JsonElement?) -> T shape.
 */
package lordeno.response.model.options.multichoice.list

import kotlinx.serialization.json.JsonElement

internal class MultiChoiceCustomizableListDelegate<T>(private val instantiateDataItem: (JsonElement?) -> T) : (JsonElement?) -> T {
        override fun invoke(element: JsonElement?): T {
            return instantiateDataItem(element)
        }
}
