/*
 * Wraps the icon's path string, which Gson reads from the "path" key; it is Parcelable.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationStepIcon(
    @SerializedName("path")
    val path: String
): Parcelable
