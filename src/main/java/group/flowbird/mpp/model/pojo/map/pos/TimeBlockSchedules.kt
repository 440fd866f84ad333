/*
 * Carries one schedule read by Gson from the JSON keys named in @SerializedName, and is Parcelable
 * so it can pass between Android components.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * timeBlocks is the only nullable field, so readers must handle a schedule without a block list.
 */
@Parcelize
data class TimeBlockSchedules(
    @SerializedName("uniqueId")
    val uniqueId: String,
    @SerializedName("daysOfWeek")
    val daysOfWeek: Int,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("timeBlocks")
    val timeBlocks: List<TimeBlocks>?
): Parcelable
