package group.flowbird.mpp.views.util

/**
 * Util class for legal ID format converting
 */
class FineLegalIdFormatter(private val partsSeparator: String = "\n") {

    companion object {
        const val CITY_PREFIX_LENGTH = 14
        private const val FRENCH_TIME_ZONE = "Europe/Paris"
    }

    /** A fine of the French time zone carries the city prefix; other zones' ids show without it. */
    fun format(inputString: String, timezone: String): String = format(inputString, timezone == FRENCH_TIME_ZONE)

    /**
     * @param inputString - plain text string formatted via formatter
     */
    fun format(inputString: String, isNeedCityPrefix: Boolean = true): String {
        if (isNeedCityPrefix.not()) {
            // Returns the raw remainder without spacing; strings of 14 characters or fewer come
            // back unchanged.
            return inputString.takeIf { it.length > CITY_PREFIX_LENGTH }?.substring(CITY_PREFIX_LENGTH) ?: inputString
        }

        with(inputString.length) {
            if (this > CITY_PREFIX_LENGTH) {
                val formattedString = inputString.take(CITY_PREFIX_LENGTH) // city prefix number

                val lastFormattedPart = FineLegalIdLastPartFormatter().locateSpaces(inputString.substring(CITY_PREFIX_LENGTH, this))
                // A 20-character input yields its first 14 characters, the separator, then the
                // spaced last 6.
                return formattedString.plus(partsSeparator).plus(lastFormattedPart)
            }
        }

        return inputString
    }
}
