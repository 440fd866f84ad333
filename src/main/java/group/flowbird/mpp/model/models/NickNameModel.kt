/*
 * Holds a nickname read from the JSON key "nick_name"; it is Parcelable so it can pass between
 * Android components.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NickNameModel(
    @SerializedName("nick_name")
    val nickName: String,
) : Parcelable
