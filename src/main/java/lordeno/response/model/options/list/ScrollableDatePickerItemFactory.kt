/*
 * Passes each element, possibly null, to ScrollableDatePickerItem, fitting the factory shape
 * CustomizableListOption.getDataItems takes.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement

internal object ScrollableDatePickerItemFactory : (JsonElement?) -> ScrollableDatePickerItem {
    override fun invoke(element: JsonElement?): ScrollableDatePickerItem {
        return ScrollableDatePickerItem(element)
    }

}
