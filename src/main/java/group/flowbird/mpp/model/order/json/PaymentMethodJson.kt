/*
 * Models one payment method read from JSON through Gson field names and passed between Android
 * components as a Parcelable, exposing it through PaymentMethodInterface. Most interface
 * properties come straight from constructor fields, while the body derives the rest from raw
 * strings. Card types are joined with the Android entries of paymentSecurity, the default flag is
 * parsed from text, and merchant capabilities are split from a comma list. typesAccepted and
 * merchantCapabilityText are mutable vars, so changing them alters what the derived getters return
 * later.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so the two mutable vars travel with the
 * parcel while the derived getters are recomputed after unparceling.
 */
@Parcelize
data class PaymentMethodJson(@SerializedName("id") val billingAccountId: String?,
                             @SerializedName("type") override val type: String?,
                             @SerializedName("token") override val token: String?,
                             @SerializedName("psp") override val psp: String?,
                             @SerializedName("method") val method: String?,
                             @SerializedName("name") val pspName: String?,
                             @SerializedName("status") override val status: String?,
                             @SerializedName("uid") override val uid: String?,
                             @SerializedName("default") val default: String?,
                             @SerializedName("gatewayMerchantId") override val gatewayMerchantId: String?,
                             @SerializedName("merchantId") override val merchantId: String?,
                             @SerializedName("label") override val label: String?,
                             @SerializedName("maskedPANNumber") override val maskedPAN: String?,
                             @SerializedName("cardType") override val cardType: String?,
                             @SerializedName("expiryDate") override val expiryDate: String?,
                             @SerializedName("cardTypeAccepted") var typesAccepted: List<String>? = null,
                             @SerializedName("merchantCapability") var merchantCapabilityText: String? = null,
                             @SerializedName("paymentSecurity")  val paymentSecurity: PaymentSecurity?,
                             @SerializedName("recipientName") override val recipientName: String?,
                             @SerializedName("balance") override val balance: String?,
                             @SerializedName("suggestTokenization") override val suggestTokenization: Boolean = false,
                             @SerializedName("defaultTitle") override val defaultTitle: String?,
                             @SerializedName("optionalTitle") override val optionalTitle: String?,
                             @SerializedName("description") override val description: String?,
                             @SerializedName("freeInvoiceMessage") override val freeInvoiceMessage: Boolean?,
                             @SerializedName("notUsed") override val notUsed: Boolean?,
                             @SerializedName("recipient") override val recipient: String?,
                             @SerializedName("defaultCurrency") override val defaultCurrency: String?,
                             @SerializedName("paymentMethods") override val paymentMethods: List<PaymentMethodData>? = null,
                             @SerializedName("profileId") override val profileId: String?,
                             @SerializedName("apiKey") override val apiKey: String?,
                             @SerializedName("publishableKey") override val publishableKey: String?,
                             @SerializedName("responseHashKey") override val responseHashKey: String?,
                             @SerializedName("sdkUrl") override val sdkUrl: String?,
                             @SerializedName("sdkMobileUrl") override val sdkMobileUrl: String?,
                             @SerializedName("clientSecret") override val clientSecret: String? = null,
                             @SerializedName("paymentId") override val paymentId: String? = null,
                             @SerializedName("logUrl") override val logUrl: String?): PaymentMethodInterface, Parcelable{

    // The getter builds a new list on every read. For each accepted type, the first Android entry
    // whose cardType equals it or is "*" supplies occurence and type. For example, typesAccepted
    // ["VISA","AMEX"] with one entry for "VISA" gives VISA its values and AMEX nulls. Because find
    // stops at the first match, a "*" entry listed before a specific one wins. A null
    // typesAccepted yields an empty list.
    override var cardTypeAccepted: List<CardPayment>
        get() {
            val cards: MutableList<CardPayment> = ArrayList()
            typesAccepted?.forEach { type->
                // "*" matches any card type
                val androidCards =  paymentSecurity?.android?.find { c -> type == c.cardType || c.cardType == "*" }
                cards.add(CardPayment(type, androidCards?.occurence, androidCards?.type) )

            }
            return cards
        }
        set(value) {
            // Only cardName is stored, so occurence and type from the given objects are dropped
            // and later rebuilt from paymentSecurity.
            typesAccepted = value.map { it.cardName }
        }

    override val merchantCapabilityValue: String? get() = merchantCapabilityText

    // A null type falls back to the bank card constant's toString.
    override val paymentMethodClass: String get() = type ?: PaymentMethodType.BANK_CARD.toString()

    // Throws on every read while the JSON "name" is absent.
    override val pspId: String get() = pspName ?: throw NullPointerException("pspId can not be null")

    val isEPurse get() = PaymentMethodType.findByPSP(psp) == PaymentMethodType.EPURSE
    // Only the exact text "yes" counts, so "Yes", "true" or null are all false.
    override val isDefault get() = default == "yes"

    // Only the whole string is trimmed, not each item, so " a, b " gives ["a", " b"]. A blank
    // string gives [""] rather than an empty list, and null gives an empty list.
    override val merchantCapability: List<String> get() = merchantCapabilityText?.trim()?.split(",") ?: listOf()

    // Writes the same backing field that merchantCapabilityValue and merchantCapability read.
    fun setMerchantCapability(merchantCapability: String?) {
        merchantCapabilityText = merchantCapability
    }
}
