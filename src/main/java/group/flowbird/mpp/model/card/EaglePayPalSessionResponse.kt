package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Eagle PayPal session response: the client session type and its type specific input.
 */
data class EaglePayPalSessionResponse(
    @SerializedName("clientSessionType")
    val clientSessionType: String,
    @SerializedName("sessionTypeSpecificInput")
    val sessionTypeSpecificInput: EaglePayPalDataResponse
)
