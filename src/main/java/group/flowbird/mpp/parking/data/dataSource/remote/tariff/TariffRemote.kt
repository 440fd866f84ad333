/*
 * Holds a tariff response parsed by Gson, with times, amounts and currency kept as raw strings;
 * the tariffSteps array becomes a list of TariffStepsRemote.
 */
package group.flowbird.mpp.parking.data.dataSource.remote.tariff

import com.google.gson.annotations.SerializedName

data class TariffRemote(
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("endTimeExpertModeActive")
    val endTimeExpertModeActive: Boolean?,
    @SerializedName("endTimeExpertModeMax")
    val endTimeExpertModeMax: String?,
    @SerializedName("fpsActive")
    val fpsActive: Boolean?,
    @SerializedName("fpsAmount")
    val fpsAmount: String?,
    @SerializedName("tariffSteps")
    val tariffStepRemotes: List<TariffStepsRemote>
)
