package group.flowbird.mpp.enumeration

/**
 * Kinds of parking products; [constant] is the backend's product type value.
 */
enum class ProductType(val constant: String) {
    START_STOP("START_STOP"),
    HOURLY("HOURLY"),
    LONG_TERM("LONG_TERM"),
    ARRIVE("ARRIVE"),
    PARKBEE("PARKBEE"),
    VARIOFLEX("VARIOFLEX"),
    MINIPARK("MINIPARK"),
    FINE("FINE"),
    METER("METER");

    /** The backend's product type value (the same as [constant]). */
    val type: String get() = constant

    companion object {
        @JvmStatic
        fun getTypeByConstant(constant: String?): ProductType? =
            values().firstOrNull { it.constant.equals(constant, ignoreCase = true) }
    }
}
