package group.flowbird.mpp.payment.thirdParties

import android.util.Base64

/** How a Google Pay token is handed to the gateway (the payment method's psp) that charges it. */
enum class PaymentProviderGateWay(private val base64Flags: Int) {
    DEFAULT(Base64.NO_WRAP);

    fun encodeBase64(token: String): String = Base64.encodeToString(token.toByteArray(), base64Flags)

    companion object {
        fun findPaymentProviderByName(psp: String): PaymentProviderGateWay =
            entries.firstOrNull { it.name.equals(psp, ignoreCase = true) } ?: DEFAULT
    }
}
