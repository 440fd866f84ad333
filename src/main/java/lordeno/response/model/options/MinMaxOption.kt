package lordeno.response.model.options

/** Options bounded by a minimum and a maximum value. */
open class MinMaxOption(jsonData: String? = null) : DefaultValuesOption(jsonData) {
    val min: String?
        get() = getString("min")

    val max: String?
        get() = getString("max")
}
