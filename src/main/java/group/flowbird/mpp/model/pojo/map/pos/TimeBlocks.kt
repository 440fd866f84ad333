/*
 * Pairs a duration, kept as text, with its Float price; Gson reads it from JSON and it is
 * Parcelable.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeBlocks(
    @SerializedName("duration")
    val duration: String,
    @SerializedName("price")
    val price: Float
): Parcelable
