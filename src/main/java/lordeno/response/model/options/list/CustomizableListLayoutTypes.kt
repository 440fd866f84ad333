/*
 * The layouts a customizable list option can be shown in.
 */
package lordeno.response.model.options.list

enum class CustomizableListLayoutTypes {
    TWO_COLUMNS_GRID_PICKER,
    SCROLLABLE_DATE_PICKER,
    GRID_ITEM_PICKER,
    SOCCER_SECTOR,
    UNDEFINED
}
