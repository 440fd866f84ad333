/*
 * Holds the settings a parking session starts from, including optional fine state, and reports
 * whether any user type forces rotation.
 */
package group.flowbird.mpp.parking.data.repository.model

import group.flowbird.mpp.utils.isNotNullOrBlank
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

data class ParkingOptions(
    val startTime: LocalDateTime,
    val timezone: ZoneId,
    val currency: String,
    val isValidFine: Boolean? = null,
    val fineEndTime:OffsetDateTime? = null,
    val userTypes: List<UserType>
){
    /**
     * True once any user type has a non-blank forcedRotationNextOpenTime; an empty userTypes list
     * gives false.
     */
    fun forcedRotation(): Boolean =
        userTypes.any {
            it.forcedRotationNextOpenTime.isNotNullOrBlank()
        }
}
