/*
 * Holds one entry of the tariffSteps array, with amounts, durations and end time kept as unparsed
 * strings.
 */
package group.flowbird.mpp.parking.data.dataSource.remote.tariff

import com.google.gson.annotations.SerializedName

/**
 * The JSON key endtime is all lowercase while the property is endTime, so the annotation links
 * them.
 */
data class TariffStepsRemote(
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
