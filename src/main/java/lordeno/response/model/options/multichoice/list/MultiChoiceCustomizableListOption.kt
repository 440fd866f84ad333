/*
 * Reads the options of a multi-choice list parameter, and gets its default values from the parent
 * class. The "dataItems" entries become items through a delegate wrapped around the given
 * function. The "layout" string is mapped to one of the known layouts.
 */
package lordeno.response.model.options.multichoice.list

import kotlinx.serialization.json.JsonElement
import utils.getDataItemsFromOptions
import utils.getLayoutTypeFromOptions

/** Options of a multi-choice customizable list parameter. */
open class MultiChoiceCustomizableListOption(jsonData: String? = null) : MultiChoiceDefaultValuesOption(jsonData) {

    internal fun <T> getDataItems(instantiateDataItem: (JsonElement?) -> T): Map<String, T> =
        getDataItemsFromOptions(MultiChoiceCustomizableListDelegate(instantiateDataItem))

    /**
     * Only the exact string SOCCER_SEATS_PICKER selects that layout. A missing layout or any other
     * string, including one that differs only in case, gives UNDEFINED.
     */
    val layout: MultiChoiceCustomizableListLayoutTypes
        get() = when (getLayoutTypeFromOptions()) {
            "SOCCER_SEATS_PICKER" -> MultiChoiceCustomizableListLayoutTypes.SOCCER_SEATS_PICKER
            else -> MultiChoiceCustomizableListLayoutTypes.UNDEFINED
        }
}

enum class MultiChoiceCustomizableListLayoutTypes {
    SOCCER_SEATS_PICKER,
    UNDEFINED
}
