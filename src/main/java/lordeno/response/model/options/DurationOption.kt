/*
 * Exposes a duration block's "type" field as an enum. The setter writes the enum name, and the
 * getter maps the stored text back through Factory.
 */
package lordeno.response.model.options

/**
 * Требуемые параметры для datablock типа [DataBlock.DurationBlock]
 */

data class DurationOption(val jsonData: String) : MinMaxOption(jsonData) {

    /**
     * Тип
     */
    var type: DurationType
        get() = DurationType.Factory.getType(getString("type"))
        set(value) = this.setString("type", value.toString())

    /**
     * Тип дата блока
     */
    enum class DurationType {
        MINUTE,
        HOUR,
        DAY,
        UNDEFINED;

        object Factory {
            /**
             * For example, "Hour" uppercases to HOUR; a missing value, or text such as "week",
             * yields UNDEFINED.
             */
            fun getType(key: String?) = key?.let { chkKey -> values().firstOrNull { it.name == chkKey.uppercase() } }
                ?: UNDEFINED
        }
    }

}
