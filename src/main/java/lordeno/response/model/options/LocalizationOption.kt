/*
 * Maps a localization option's "type" field to GPS, ADDRESS or UNDEFINED, and writes the enum name
 * when set.
 */
package lordeno.response.model.options

/**
 * Требуемые параметры для метода [TicketingMethod.LOCALIZATION]
 */

data class LocalizationOption(val jsonData: String) : Options(jsonData){

    /**
     * Тип
     */
    var type: LocalizationType
        get() = LocalizationType.Factory.getType(getString("type"))
        set(value) = this.setString("type", value.toString())

    /**
     * Тип локализации
     */
    enum class LocalizationType {
        GPS,
        ADDRESS,
        UNDEFINED;

        object Factory {
            /**
             * The stored text is uppercased, so "gps" matches GPS; null or any other text gives
             * UNDEFINED.
             */
            fun getType(key: String?) = key?.let { chkKey -> values().firstOrNull { it.name == chkKey.uppercase() }
            } ?: UNDEFINED
            }
        }

}
