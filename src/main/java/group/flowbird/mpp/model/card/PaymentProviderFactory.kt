/*
 * Turns a payment service provider record into the card-form provider that handles it and loads
 * the card brands it accepts. Any psp that no case recognises gives null.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import java.util.Locale

/** Builds the card-form provider named by a payment service provider's psp. */
object PaymentProviderFactory {

    fun create(context: Context, providerData: PaymentServiceProvider): PaymentProvider? {
        val psp = providerData.psp.lowercase(Locale.US)
        val provider = when {
            // The psp is matched by substring, in this order, so a psp holding both "cybersource"
            // and "payex" gets the CyberSource provider.
            psp.contains("cybersource") -> CyberSourceProvider(context, providerData)
            psp.contains("payex") || psp.contains("swedbank") -> PayExPaymentProvider(context, providerData)
            psp.contains("simplepay") -> SimplePayProvider(context, providerData)
            else -> return null
        }
        // The card types of the current order, when set, replace the provider's general list.
        provider.setCardTypesAccepted(providerData.acceptedCardsFromOrder ?: providerData.cardTypeAccepted)
        return provider
    }
}
