/*
 * Carries one time slot read by Gson from the named JSON keys, and is Parcelable for Android
 * bundles.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The times and the time frame stay raw strings, and nothing here parses or checks them.
 */
@Parcelize
data class TimeSlotSchedules(
    @SerializedName("id")
    val id: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("timeFrame")
    val timeFrame: String,
    @SerializedName("rate")
    val rate: Float
) : Parcelable
