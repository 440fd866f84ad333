package group.flowbird.mpp.utils

/** Reads the park facility number at the end of an id such as "parkfacility/12" (null when there is none). */
class ParkFacilityIdGrabber(private val id: String?) {

    fun grabParkFacilityIdNumber(): String? = id?.takeLastWhile(Char::isDigit)?.takeIf { it.isNotEmpty() }
}
