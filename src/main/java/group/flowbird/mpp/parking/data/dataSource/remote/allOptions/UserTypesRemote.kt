package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/** A user type (tariff category) offered for a parking place, as the server sends it. */
data class UserTypesRemote(
    @SerializedName("forcedRotationNextOpenTime")
    val forcedRotationNextOpenTime: String?,
    @SerializedName("payByAdvanceMaxTime")
    val payByAdvanceMaxTime: String?,
)
