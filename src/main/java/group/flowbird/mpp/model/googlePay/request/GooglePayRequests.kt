/*
 * Property names here are the JSON keys that the request carries, so renaming one changes the
 * request. Default values fill the fixed card type, tokenization type, price status and API
 * version.
 */
package group.flowbird.mpp.model.googlePay.request

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.gson.Gson

// The Google Pay API's request objects (API version 2), written to its JSON form by Gson.

data class Parameters(val gateway: String, val gatewayMerchantId: String)

data class TokenizationSpecification(val parameters: Parameters, val type: String = "PAYMENT_GATEWAY")

data class PaymentTypeParameters(val allowedAuthMethods: List<String>, val allowedCardNetworks: List<String>)

/**
 * Gson leaves null fields out by default, so a null tokenizationSpecification is simply absent
 * from the JSON.
 */
data class AllowedPaymentMethods(
    val parameters: PaymentTypeParameters,
    val tokenizationSpecification: TokenizationSpecification?,
    val type: String = "CARD",
)

/**
 * totalPrice is a string, so the caller formats the amount itself, for example "12.50".
 */
data class TransactionInfo(val totalPrice: String, val currencyCode: String, val totalPriceStatus: String = "FINAL")

data class IsReadyToPayRequestLocal(
    val allowedPaymentMethods: List<AllowedPaymentMethods>,
    val apiVersion: Int = 2,
    val apiVersionMinor: Int = 0,
) {
    /**
     * A new Gson writes this object, and the Wallet library's fromJson parses the result into its
     * own request type.
     */
    fun convertToIsReadyToPayRequest(): IsReadyToPayRequest = IsReadyToPayRequest.fromJson(Gson().toJson(this))
}

data class PaymentDataRequestLocal(
    val allowedPaymentMethods: List<AllowedPaymentMethods>,
    val transactionInfo: TransactionInfo,
    val apiVersion: Int = 2,
    val apiVersionMinor: Int = 0,
) {
    fun convertToPaymentRequest(): PaymentDataRequest = PaymentDataRequest.fromJson(Gson().toJson(this))
}
