package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Eagle PayPal Data Response
 *
 * Parameters for client session input for PayPal payment methods
 *
 * @property payPalObj Pay Pal Object
 */
data class EaglePayPalDataResponse (
    @SerializedName("paypal")
    val payPalObj: PayPalClientToken
)
