package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Eagle session response: session id, session URL and return key.
 */
data class EagleHtmlResponse(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("sessionURL")
    val sessionURL: String,
    @SerializedName("returnKey")
    val returnKey: String
)
