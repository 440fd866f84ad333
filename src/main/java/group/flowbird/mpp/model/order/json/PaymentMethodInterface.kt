/*
 * Declares what each payment means offers the payment screens: provider identity, merchant and
 * gateway data, display titles, stored card details, and provider SDK keys and URLs. It extends
 * Parcelable, so implementations can travel in Android bundles and intents.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodData

/** A payment means as the payment screens show it: a stored one or a provider's default. */
interface PaymentMethodInterface : Parcelable {
    /**
     * psp may be null while pspId may not, so code keyed on a provider should use pspId.
     */
    val psp: String?
    val pspId: String
    /**
     * Most members are nullable; callers must handle null for each of them.
     */
    val merchantId: String?
    val gatewayMerchantId: String?
    val defaultTitle: String?
    val optionalTitle: String?
    val description: String?
    val freeInvoiceMessage: Boolean?
    val notUsed: Boolean?
    val recipientName: String?
    val recipient: String?
    val defaultCurrency: String?
    val paymentMethods: List<PaymentMethodData>?
    val uid: String?
    val token: String?
    val merchantCapabilityValue: String?
    val status: String?
    val label: String?
    val expiryDate: String?
    val cardType: String?
    val maskedPAN: String?
    val balance: String?
    val suggestTokenization: Boolean?
    val type: String?
    val profileId: String?
    val apiKey: String?
    val publishableKey: String?
    val responseHashKey: String?
    val sdkUrl: String?
    val sdkMobileUrl: String?
    val clientSecret: String?
    val paymentId: String?
    val logUrl: String?
    val paymentMethodClass: String
    /**
     * isDefault, merchantCapability and paymentMethodClass are non-null, unlike most members.
     */
    val isDefault: Boolean
    val merchantCapability: List<String>
    /**
     * This is the only var, so every implementation must let callers replace the accepted card
     * list.
     */
    var cardTypeAccepted: List<CardPayment>
}
