package lordeno.response.model.options

/** Options that carry a default value for the parameter. */
open class DefaultValuesOption(jsonData: String? = null) : Options(jsonData) {
    val defaultValue: String?
        get() = getString("defaultValue")
}
