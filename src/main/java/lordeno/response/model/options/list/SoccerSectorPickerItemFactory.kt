/*
 * Builds a SoccerSectorPickerItem from the element's serialized JSON text, so strings keep their
 * quotes; null stays null.
 */
package lordeno.response.model.options.list

import kotlinx.serialization.json.JsonElement

internal object SoccerSectorPickerItemFactory : (JsonElement?) -> SoccerSectorPickerItem {
    override fun invoke(element: JsonElement?): SoccerSectorPickerItem {
        return SoccerSectorPickerItem(element?.toString())
    }

}
