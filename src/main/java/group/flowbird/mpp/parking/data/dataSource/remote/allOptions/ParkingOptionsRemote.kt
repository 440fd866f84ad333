/*
 * Gson maps parking options JSON here; only start time and currency are non-null strings.
 */
package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * User types come from the lowercase key usertypes as a nullable list.
 */
data class ParkingOptionsRemote(
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("isValidFine")
    val isValidFine: Boolean?,
    @SerializedName("fineEndTime")
    val fineEndTime: String?,
    @SerializedName("usertypes")
    val userTypes: List<UserTypesRemote>?,
)
