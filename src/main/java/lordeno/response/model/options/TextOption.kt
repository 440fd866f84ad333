/*
 * Reads a text parameter's options, including the inherited default value, and maps the "type" and
 * "layout" texts to enums. Each mapping uppercases the text before comparing it with the constant
 * names, so "soccer_ticket_spectator" matches, and a missing or unknown text gives UNDEFINED.
 */
package lordeno.response.model.options

/** Options of a text parameter. */
class TextOption(jsonData: String? = null) : DefaultValuesOption(jsonData) {
    val type: TextType
        get() = TextType.Factory.getType(getString("type"))

    val layoutType: TextTypeLayoutType
        get() = TextTypeLayoutType.Factory.getType(getString("layout"))

    enum class TextType {
        CUSTOMIZABLE_FIELD,
        UNDEFINED;

        object Factory {
            fun getType(key: String?) = key?.let { chkKey -> values().firstOrNull { it.name == chkKey.uppercase() } } ?: UNDEFINED
        }
    }
}

enum class TextTypeLayoutType {
    SOCCER_TICKET_SPECTATOR,
    UNDEFINED;

    object Factory {
        fun getType(key: String?) = key?.let { chkKey -> values().firstOrNull { it.name == chkKey.uppercase() } } ?: UNDEFINED
    }
}
