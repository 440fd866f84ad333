package lordeno.response.model

/** Icon of a product parameter, from its "icon" key. */
enum class TypeIconParameter {
    CALENDAR,
    CLOCK,
    LOCATION,
    PERSON,
    UNDEFINED;

    object Factory {
        fun getType(key: String?) = key?.let { chkKey -> values().firstOrNull { it.name == chkKey.uppercase() } } ?: UNDEFINED
    }
}
