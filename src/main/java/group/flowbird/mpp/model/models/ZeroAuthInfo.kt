/*
 * Holds a payment id and client secret read from JSON; both may be null, and instances are
 * parcelable and serializable.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZeroAuthInfo(
    @SerializedName("paymentId") val paymentId: String? = null,
    @SerializedName("clientSecret") val clientSecret: String? = null
) : Parcelable, java.io.Serializable
