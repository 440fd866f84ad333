/*
 * Classifies weather type names into snow emergency classes.
 */
package group.flowbird.mpp.model.snow

enum class EmergencyClass(val weatherTypeName: String) {
    SNOW_EMERGENCY("snow"),
    NO_SNOW_EMERGENCY("nil");

    companion object {
        fun getEmergencyClass(weatherTypeName: String?): EmergencyClass {
            // Only an exact, case-sensitive match is a snow emergency; null or unknown names fall
            // through.
            return if (weatherTypeName == SNOW_EMERGENCY.weatherTypeName) SNOW_EMERGENCY else NO_SNOW_EMERGENCY
        }
    }
}
