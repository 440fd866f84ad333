/*
 * Holds one snow emergency for Gson-mapped JSON and Parcelable passing, keeping times as strings
 * and deriving parsed times and an EmergencyClass on each access.
 */
package group.flowbird.mpp.model.snow

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.utils.getLocalDateTimeFromString
import group.flowbird.mpp.utils.parseOffsetDateTime
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "class" is a Kotlin keyword, hence the renamed classSnowEmergency property.
 */
@Parcelize
data class SnowEmergency(
    val shortId: Int,
    val parkFacilityId: Int,
    val city: String,
    val startTime: String,
    val endTime: String,
    val timezone: String,
    val receivedTime: String,
    @SerializedName("class")
    val classSnowEmergency: String,
    val level: Int,
    val location: String,
    @SerializedName("location_0_coordinate")
    val locationZero: Double,
    @SerializedName("location_1_coordinate")
    val locationOne: Double,
    val color: String,
    val title: String,
    val description: String,
    val displayInAlertCenter: Boolean,
    val informationSections: List<InformationSection>? = null
) : Parcelable {

    /**
     * JvmName avoids a JVM signature clash between these property getters and the explicit get
     * functions below.
     */
    val emergencyClass: EmergencyClass
        @JvmName("emergencyClassValue") get() = getEmergencyClass()

    val startTimeDate: OffsetDateTime?
        @JvmName("startTimeDateValue") get() = getStartTimeDate()

    fun getEmergencyClass(): EmergencyClass {
        return EmergencyClass.getEmergencyClass(classSnowEmergency)
    }

    /**
     * Unlike the start time, endTime is parsed directly, with no zone conversion.
     */
    fun getEndTimeDate(): OffsetDateTime? {
        val parsedStartTime = parseOffsetDateTime(endTime)
        return parsedStartTime
    }

    fun getStartTimeDate(): OffsetDateTime? {
        // Parsed as a local date-time, then shifted by utcToOffset to the device's default zone; a
        // null from parsing gives null.
        val parsedStartTime = getLocalDateTimeFromString(startTime)?.utcToOffset(ZoneId.systemDefault())
        return parsedStartTime
    }

}
