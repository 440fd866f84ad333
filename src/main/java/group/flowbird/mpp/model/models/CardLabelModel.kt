/*
 * Wraps a NickNameModel under the JSON key "card"; it is Parcelable so it can travel in Bundles.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardLabelModel(
    @SerializedName("card")
    val card: NickNameModel,
) : Parcelable
