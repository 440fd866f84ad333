/*
 * Wraps the GridPickerItem constructor as a function, matching the factory shape
 * CustomizableListOption.getDataItems accepts.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement

internal object GridPickerItemFactory : (JsonElement?) -> GridPickerItem {
    override fun invoke(element: JsonElement?): GridPickerItem {
        return GridPickerItem(element)
    }

}
