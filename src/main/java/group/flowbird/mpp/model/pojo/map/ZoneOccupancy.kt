/*
 * Carries one zone's occupancy counts, parsed by Gson from snake_case keys and parcelable for
 * passing between Android components; color and size stay raw strings.
 */
package group.flowbird.mpp.model.pojo.map

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZoneOccupancy(
    @SerializedName("zone_number") val zoneNumber: String,
    @SerializedName("total") val total: Int,
    @SerializedName("free") val free: Int,
    @SerializedName("color") val color: String,
    @SerializedName("size") val size: String

) : Parcelable
