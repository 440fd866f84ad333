package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Eagle PayPal Data
 *
 * Parameters for client session input for PayPal payment methods
 *
 * @property payPalObj Pay Pal Object
 */
internal data class EaglePayPalData(
    @SerializedName("paypal")
    val payPalObj: PayPalObj
)
