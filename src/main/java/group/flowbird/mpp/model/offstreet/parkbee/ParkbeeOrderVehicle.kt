/*
 * Vehicle part of that payload for Gson; plate and country are non-null types, label is nullable.
 */
package group.flowbird.mpp.model.offstreet.parkbee

import com.google.gson.annotations.SerializedName

data class ParkbeeOrderVehicle (
    @SerializedName("plate") val plate: String,
    @SerializedName("country") val country: String,
    @SerializedName("label") val label: String?
)
