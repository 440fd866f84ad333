package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName

/** The social sign-in an account came from; [type] is the backend value. */
enum class SocialNetworkType(val type: String) {
    @SerializedName("facebook") FACEBOOK("facebook"),
    @SerializedName("google") GOOGLE("google"),
    @SerializedName("migrated") MIGRATED("migrated"),
}
