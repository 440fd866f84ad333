/*
 * Holds one customer payment method as a parcelable value that implements PaymentMethodInterface,
 * mostly through constructor properties that override interface members directly. A few interface
 * members are derived instead: the method class reads cls, merchant capabilities are parsed from a
 * comma-separated string, and the accepted card types read and write the typesAccepted list. A
 * secondary constructor builds an available entry from a PaymentMethodModel and turns missing text
 * fields into empty strings.
 */
package group.flowbird.mpp.model.customer

import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import kotlinx.parcelize.Parcelize

@Parcelize
class PaymentMethod constructor(
    val cls: String,
    override var psp: String,
    override var pspId: String,
    override var status: String,
    var typesAccepted: List<CardPayment> = emptyList(),
    override var token: String? = null,
    override var uid: String? = null,
    override val balance: String? = null,
    override val expiryDate: String? = null,
    override val cardType: String? = null,
    override val maskedPAN: String? = null,
    override var label: String? = null,
    override val isDefault: Boolean = false,
    var userType: String? = PaymentAccountType.PERSONAL.toString(),
    override val merchantCapabilityValue: String? = null,
    override val merchantId: String? = null,
    override val recipientName: String? = null,
    override val suggestTokenization: Boolean,
    override val type: String? = null,
    override val defaultTitle: String? = null,
    override val optionalTitle: String? = null,
    override val description: String? = null,
    override val freeInvoiceMessage: Boolean? = null,
    override val notUsed: Boolean? = null,
    override val recipient: String? = null,
    override val defaultCurrency: String? = null,
    override val paymentMethods: List<PaymentMethodData>? = null,
    override val gatewayMerchantId: String? = null,
    override val profileId: String? = null,
    override val apiKey: String? = null,
    override val publishableKey: String? = null,
    override val responseHashKey: String? = null,
    override val sdkUrl: String? = null,
    override val sdkMobileUrl: String? = null,
    override val clientSecret: String? = null,
    override val paymentId: String? = null,
    override val logUrl: String? = null
) : PaymentMethodInterface {

    override val paymentMethodClass: String
        get() = cls

    // Trims only the ends of the whole string, so " a, b " yields ["a", " b"]; null gives an empty
    // list, but an empty string gives [""].
    override val merchantCapability: List<String>
        get() = merchantCapabilityValue?.trim()?.split(",") ?: emptyList()

    // Backed by typesAccepted, so both names share one list, and assigning either replaces the
    // list seen through the other.
    override var cardTypeAccepted: List<CardPayment>
        get() = typesAccepted
        set(typesAccepted) {
            this.typesAccepted = typesAccepted
        }

    // Marks the result AVAILABLE whatever the model says, and both cls and type come from
    // data.type. Without a cardPayment, one CardPayment is built from the model's cardType plus
    // two empty strings.
    constructor(
        paymentAccount: PaymentMethodModel,
        cardPayment: CardPayment? = null
    ) : this(
        cls = paymentAccount.data.type ?: "",
        psp = paymentAccount.data.psp ?: "",
        pspId = paymentAccount.data.pspId ?: "",
        status = PaymentMethodStatus.AVAILABLE.toString(),
        typesAccepted = listOf(
            cardPayment ?: CardPayment(
                paymentAccount.data.cardType ?: "",
                "",
                ""
            )
        ),
        token = paymentAccount.data.token,
        uid = paymentAccount.uid,
        recipientName = paymentAccount.data.recipientName,
        suggestTokenization = paymentAccount.isSuggestTokenization,
        type = paymentAccount.data.type
    )

    companion object {
        // Nothing in Kotlin reads this constant, hence the suppression.
        @Suppress("unused")
        private const val serialVersionUID = 5848186380797971522L
    }
}
