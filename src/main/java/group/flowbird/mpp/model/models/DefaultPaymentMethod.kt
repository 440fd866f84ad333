/*
 * Holds one payment method's settings as read from JSON by the Gson names below and passed between
 * Android components through Parcelize, and exposes them through PaymentMethodInterface.
 * Constructor properties carry the raw data. A few computed overrides derive interface values from
 * them, such as the class name from psp and card entries from the cardTypeAccepted strings.
 * hashCode and toString are hand-written, so the hash can leave out three fields while the text
 * still shows every field.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * Parcelize builds the Parcelable code from the primary constructor properties only, so the
 * computed properties below are rebuilt after unparcelling rather than stored. In a Kotlin
 * constructor call, type defaults to the psp argument because psp is an earlier parameter.
 */
@Parcelize
data class DefaultPaymentMethod(
    @SerializedName("psp")
    override val psp: String,
    @SerializedName("pspId")
    override val pspId: String,
    @SerializedName("merchantId")
    override val merchantId: String,
    @SerializedName("gatewayMerchantId")
    override val gatewayMerchantId: String? = null,
    @SerializedName("defaultTitle")
    override val defaultTitle: String?,
    @SerializedName("optionalTitle")
    override val optionalTitle: String?,
    @SerializedName("description")
    override val description: String?,
    @SerializedName("cardTypeAccepted")
    val typesAccepted: List<String>?,
    @SerializedName("deliveryMethods")
    val deliveryList: List<DeliveryMethod>?,
    @SerializedName("freeInvoiceMessage")
    override val freeInvoiceMessage: Boolean?,
    @SerializedName("notUsed")
    override val notUsed: Boolean?,
    @SerializedName("recipientName")
    override val recipientName: String? = null,
    @SerializedName("recipient")
    override val recipient: String? = null,
    @SerializedName("defaultCurrency")
    override val defaultCurrency: String? = null,
    @SerializedName("paymentMethods")
    override val paymentMethods: List<PaymentMethodData>? = null,
    override val uid: String? = null,
    override val token: String? = null,
    @SerializedName("merchantCapability")
    override val merchantCapabilityValue: String? = null,
    override val status: String? = null,
    override val label: String? = null,
    override val expiryDate: String? = null,
    override val cardType: String? = null,
    override val maskedPAN: String? = null,
    override val balance: String? = null,
    override val suggestTokenization: Boolean? = null,
    override val type:  String? = psp,
    override val profileId:  String?,
    override val apiKey: String?,
    override val publishableKey: String?,
    override val responseHashKey: String?,
    override val sdkUrl: String?,
    override val sdkMobileUrl: String?,
    override val clientSecret: String?,
    override val paymentId: String?,
    override val logUrl: String?) : PaymentMethodInterface {
    // Reports the psp string as the class, so two methods with the same psp report the same class.
    override val paymentMethodClass: String
        get() = psp

    // Fixed to false for every instance, whatever the JSON held.
    override val isDefault: Boolean
        get() = false
    // Always empty. The raw merchantCapabilityValue string is not parsed into this list.
    override val merchantCapability: List<String>
        get() = emptyList()

    // The getter builds a fresh list on each read, so edits made to a returned list are not kept.
    override var cardTypeAccepted: List<CardPayment>
        get() {
            val list = ArrayList<CardPayment>()
            // A null typesAccepted gives an empty list. For example, ["VISA", "AMEX"] gives two
            // entries, CardPayment("VISA", null, null) and CardPayment("AMEX", null, null).
            typesAccepted?.let { typesAccepted ->
                for (s in typesAccepted) list.add(CardPayment(s, null, null))
            }
            return list
        }
        set(typesAccepted) {}

    // clientSecret, paymentId and logUrl are not part of the hash
    override fun hashCode(): Int {
        // The data-class equals still compares all constructor properties, so equal objects hash
        // alike. Objects that differ only in clientSecret, paymentId or logUrl get the same hash
        // but are not equal.
        return Objects.hash(psp, pspId, merchantId, gatewayMerchantId, defaultTitle,
            optionalTitle, description, typesAccepted, deliveryList, freeInvoiceMessage,
            notUsed, recipientName, recipient, defaultCurrency, paymentMethods, uid,
            token, merchantCapabilityValue, status, label, expiryDate, cardType,
            maskedPAN, balance, suggestTokenization, type, profileId, apiKey,
            publishableKey, responseHashKey, sdkUrl, sdkMobileUrl)
    }

    override fun toString(): String {
        // Prints every constructor property in declaration order. merchantCapabilityValue appears
        // under its JSON name, merchantCapability, and typesAccepted and deliveryList appear under
        // their Kotlin names.
        return "DefaultPaymentMethod(psp=$psp, pspId=$pspId, merchantId=$merchantId, " +
            "gatewayMerchantId=$gatewayMerchantId, defaultTitle=$defaultTitle, optionalTitle=$optionalTitle, " +
            "description=$description, typesAccepted=$typesAccepted, deliveryList=$deliveryList, " +
            "freeInvoiceMessage=$freeInvoiceMessage, notUsed=$notUsed, recipientName=$recipientName, " +
            "recipient=$recipient, defaultCurrency=$defaultCurrency, paymentMethods=$paymentMethods, " +
            "uid=$uid, token=$token, merchantCapability=$merchantCapabilityValue, status=$status, " +
            "label=$label, expiryDate=$expiryDate, cardType=$cardType, maskedPAN=$maskedPAN, " +
            "balance=$balance, suggestTokenization=$suggestTokenization, type=$type, profileId=$profileId, " +
            "apiKey=$apiKey, publishableKey=$publishableKey, responseHashKey=$responseHashKey, " +
            "sdkUrl=$sdkUrl, sdkMobileUrl=$sdkMobileUrl, clientSecret=$clientSecret, " +
            "paymentId=$paymentId, logUrl=$logUrl)"
    }
}
