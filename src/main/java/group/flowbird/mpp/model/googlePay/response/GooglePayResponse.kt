package group.flowbird.mpp.model.googlePay.response

import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import org.json.JSONObject

/** The card and gateway token of a Google Pay payment (paymentMethodData of the PaymentData JSON). */
data class GooglePayResponse(val token: String, val cardNetwork: String?, val cardDetails: String?) {

    companion object {
        /** Null when the result intent holds no payment data or no token. */
        fun getGooglePayResponse(data: Intent): GooglePayResponse? {
            val method = PaymentData.getFromIntent(data)?.toJson()?.let { JSONObject(it).optJSONObject("paymentMethodData") }
                ?: return null
            val token = method.optJSONObject("tokenizationData")?.optString("token")?.takeIf { it.isNotEmpty() } ?: return null
            val info = method.optJSONObject("info")
            return GooglePayResponse(token, info?.optString("cardNetwork"), info?.optString("cardDetails"))
        }
    }
}
