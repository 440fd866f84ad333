/*
 * Gson maps one hourly-step JSON object here, keeping every value as an unparsed string.
 */
package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * End time reads the lowercase key endtime; only the two free-duration fields are nullable.
 */
data class HourlyStepsRemote(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("paidDuration")
    val paidDuration: String,
    @SerializedName("paidAndFreeDuration")
    val paidAndFreeDuration: String?,
    @SerializedName("freeDuration")
    val freeDuration: String?,
    @SerializedName("endtime")
    val endTime: String
)
