package lordeno.response.model

/** Kind of a product parameter, from its "type" key (some resolved through their options). */
enum class TypeProductParameter {
    TEXT,
    BINARY,
    CHECK,
    DATE,
    DURATION,
    LIST,
    LOCALIZATION,
    NUMBER,
    TOGGLE,
    GRID,
    SCROLLABLE_DATE_PICKER,
    GRID_ITEM_PICKER,
    SOCCER_SECTOR_PICKER,
    TWO_COLUMNS_GRID_PICKER,
    SOCCER_SEATS_PICKER,
    SOCCER_TICKET_SPECTATOR_BLOCK_INFO,
    SOCCER_TICKET_SPECTATOR_TEXT_FIELD,
    UNDEFINED;

    object Factory {
        fun getType(key: String?) = key?.let { chkKey -> values().firstOrNull { it.name == chkKey.uppercase() } } ?: UNDEFINED
    }
}
