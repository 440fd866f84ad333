/*
 * Gson-mapped, Parcelable delivery option that pairs a method code with its fee as a Long, its
 * currency and its display text.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryMethod(
    @SerializedName("method") val method: String,
    @SerializedName("fee") val fee: Long,
    @SerializedName("text") val text: String,
    @SerializedName("currency") val currency: String,
) : Parcelable
