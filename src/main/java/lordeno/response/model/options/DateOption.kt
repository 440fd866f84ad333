/*
 * Exposes a date block's "type" field as an enum on top of the min/max option. The setter stores
 * the enum name, and the getter maps the stored text back.
 */
package lordeno.response.model.options

/**
 * Требуемые параметры для datablock типа [DataBlock.DateBlock]
 */

data class DateOption(val jsonData: String) : MinMaxOption(jsonData) {

    /**
     * Тип
     */
    var type: DateType
        get() = DateType.Factory.getType(getString("type"))
        set(value) = this.setString("type", value.toString())

    /**
     * Тип дата блока
     */
    enum class DateType {
        DATE,
        TIME,
        DATETIME,
        UNDEFINED;

        object Factory {
            /**
             * The key is uppercased before matching, so "datetime" gives DATETIME; null or
             * unlisted text gives UNDEFINED.
             */
            fun getType(key: String?) = key?.let { chkKey -> values().firstOrNull { it.name == chkKey.uppercase() } }
                ?: UNDEFINED
        }
    }

}
