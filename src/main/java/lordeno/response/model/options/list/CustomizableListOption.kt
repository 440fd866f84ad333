package lordeno.response.model.options.list

import lordeno.response.model.options.DefaultValuesOption
import kotlinx.serialization.json.JsonElement
import utils.getDataItemsFromOptions
import utils.getLayoutTypeFromOptions

/**
 * Parse the options data items of a customizable list from jsonData
 *
 * @see DefaultValuesOption
 * @see getDataItemsFromOptions
 */
public open class CustomizableListOption(val jsonData: String) : DefaultValuesOption(jsonData) {

    /**
     * Get the element of the list based on the modelFactory function that will create them
     *
     * @param instantiateDataItem
     * @return a map of items cast to their model class.
     */
    internal fun <T> getDataItems(instantiateDataItem: (JsonElement?) -> T): Map<String, T> {
        // Every data item passes through the given factory, which may receive null.
        return getDataItemsFromOptions { instantiateDataItem(it) }
    }

    /**
     * Layout select picker
     *
     * Validates and returns the values for the layout list type
     * @return the layout type and if all fails return UNDEFINED
     */
    internal val layout: CustomizableListLayoutTypes
        get() {
            // Computed again on every access. Names must match exactly and are case-sensitive.
            return when (getLayoutTypeFromOptions()) {
                "TWO_COLUMNS_GRID_PICKER" -> CustomizableListLayoutTypes.TWO_COLUMNS_GRID_PICKER
                "SCROLLABLE_DATE_PICKER" -> CustomizableListLayoutTypes.SCROLLABLE_DATE_PICKER
                "GRID_ITEM_PICKER" -> CustomizableListLayoutTypes.GRID_ITEM_PICKER
                "SOCCER_SECTOR" -> CustomizableListLayoutTypes.SOCCER_SECTOR
                else -> {
                    // Any unknown or missing layout name falls back here instead of failing.
                    CustomizableListLayoutTypes.UNDEFINED
                }
            }
        }
}
