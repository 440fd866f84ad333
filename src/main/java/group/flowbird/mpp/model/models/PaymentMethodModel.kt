/*
 * Models a payment means on the customer's account, read by Gson (the cls key goes into clsValue)
 * and passed between components as both Parcelable and Serializable. Server values sit in the
 * primary constructor, with provider details nested in PaymentMethodData. The mutable body
 * properties carry extra request data for a card registration. The secondary constructors and the
 * create factories build request-side instances from login, card or confirmation data. The getters
 * derive flags from cls, status, uid and data on every read.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** A payment means stored on the customer's account (card, e-purse, billing account, ...). */
@Parcelize
data class PaymentMethodModel(
    var uid: String? = null,
    @SerializedName("cls") val clsValue: String? = null,
    val customerShortId: String? = null,
    val companyShortName: String? = null,
    val type: String? = null,
    val status: String? = null,
    var label: String? = null,
    var isDefault: Boolean = false,
    val data: PaymentMethodData = PaymentMethodData(),
    val primary: Boolean? = null,
    val isThirdParty: Boolean? = null,
    val privateClass: String? = null,
    val suggestTokenization: Boolean? = null,
    val customerId: String? = null,
    val created: String? = null,
    val updated: String? = null,
    val isValid: Boolean? = null,
    val validationStatus: String? = null,
    val active: Boolean? = null,
    val logonIdentity: String? = null,
    val reference: String? = null,
    val clientIP: String? = null,
    val clientIPVersion: String? = null,
    /** The 3-D Secure form (Base64) of a card whose registration is PENDING. */
    val form: String? = null,
) : Serializable, Parcelable {

    // Sent with a card registration: the order it is made for, and the 3-D Secure v2 browser data.
    var orderId: String? = null
    var acceptUrl: String? = null
    var declineUrl: String? = null
    var exceptionUrl: String? = null
    var browserAcceptHeader: String? = null
    /**
     * Colour depth and screen size are Ints, while the Java and JavaScript flags are strings.
     * Every one of them stays null until the caller sets it.
     */
    var browserColorDepth: Int? = null
    var browserJavaEnabled: String? = null
    var browserJavascriptEnabled: String? = null
    var browserLanguage: String? = null
    var browserScreenHeight: Int? = null
    var browserScreenWidth: Int? = null
    var browserTimeZoneOffset: Int? = null
    var browserUserAgent: String? = null

    /** A new account to be validated by its provider (direct debit), sent from the client at [clientIP]. */
    constructor(
        paymentMethodType: String,
        active: Boolean,
        logonIdentity: String,
        paymentMethodData: PaymentMethodData,
        paymentMethodModelReference: String,
        clientIP: String?,
        clientIPVersion: String,
    ) : this(
        type = paymentMethodType, active = active, logonIdentity = logonIdentity, data = paymentMethodData,
        reference = paymentMethodModelReference, clientIP = clientIP, clientIPVersion = clientIPVersion,
    )

    /**
     * Sets uid to null explicitly, so isSaved is false. A null paymentMethodData is replaced by an
     * empty PaymentMethodData, which keeps data non-null.
     */
    constructor(
        customerShortId: String?,
        companyShortName: String?,
        paymentMethodData: PaymentMethodData?,
    ) : this(uid = null, customerShortId = customerShortId, companyShortName = companyShortName, data = paymentMethodData ?: PaymentMethodData())

    /**
     * Read-only alias of the raw cls value.
     */
    val cls: String? get() = clsValue
    /**
     * Read through data on each call, so an in-place change to data.psp shows here at once.
     */
    val psp: String? get() = data.psp
    val pspId: String? get() = data.pspId
    /**
     * A missing flag reads as false.
     */
    val isSuggestTokenization: Boolean get() = suggestTokenization == true

    /**
     * Exact, case-sensitive comparison with the e-purse class value.
     */
    val isEPurse: Boolean get() = cls == PaymentMethodType.EPURSE.clsValue

    /**
     * Case-insensitive, so "CANCELED" matches too; a null status gives false.
     */
    val isCanceled: Boolean get() = status.equals("canceled", ignoreCase = true)

    /** Stored on the server (it has a uid), as opposed to one picked for a single payment. */
    val isSaved: Boolean get() = uid != null

    /** A card held by the Obrilia (Hyperswitch) platform. */
    val isHSCard: Boolean
        get() = data.isObrilia == true || PaymentMethodType.findByPSP(data.psp) == PaymentMethodType.OBRILIA

    /**
     * The three create overloads differ in their parameters. The first sets only uid and
     * customerId, leaving cls and type null. The second builds a bank card, taking cls and type
     * from BANK_CARD and storing accountType.toString() as data.type; it sets orderId after
     * construction because that is a body property. The third copies the offered means: the
     * currency prefers the confirmation's code over pmi.defaultCurrency, the balance string
     * becomes a Double (a non-numeric one gives null), and one type string goes to both the model
     * and data.
     */
    companion object {
        /** The stored method [uid] of the customer [login] (e.g. a card token waiting for validation). */
        fun create(login: String, uid: String?): PaymentMethodModel = PaymentMethodModel(uid = uid, customerId = login)

        /** A bank card that the provider [pspId] tokenized, to be stored on the account of [login]. */
        fun create(
            login: String,
            pspId: String,
            token: String,
            cardType: String,
            maskedPan: String,
            expiryDate: String?,
            label: String?,
            isDefault: Boolean,
            accountType: PaymentAccountType,
            uid: String?,
            orderId: String?,
            psp: String?,
            holder: String?,
        ): PaymentMethodModel = PaymentMethodModel(
            uid = uid,
            clsValue = PaymentMethodType.BANK_CARD.clsValue,
            customerId = login,
            type = PaymentMethodType.BANK_CARD.type,
            label = label,
            isDefault = isDefault,
            data = PaymentMethodData(
                psp = psp, pspId = pspId, token = token, cardType = cardType, maskedPANNumber = maskedPan,
                expiryDate = expiryDate, type = accountType.toString(), holder = holder,
            ),
        ).also { it.orderId = orderId }

        /** The means [pmi] that [confirmation] offers, as the method of [customerId] that pays it, of [type] ("ePurse", "googlePay", ...). */
        fun create(
            customerId: String,
            confirmation: ConfirmationModel,
            pmi: PaymentMethodInterface,
            ticketMode: TicketMode?,
            type: String?,
        ): PaymentMethodModel = PaymentMethodModel(
            uid = pmi.uid,
            clsValue = pmi.paymentMethodClass,
            customerId = customerId,
            type = type,
            status = pmi.status,
            label = pmi.label,
            isDefault = pmi.isDefault,
            suggestTokenization = pmi.suggestTokenization,
            data = PaymentMethodData(
                currency = confirmation.currency?.currencyCode ?: pmi.defaultCurrency,
                psp = pmi.psp,
                pspId = pmi.pspId,
                recipient = pmi.recipient,
                recipientName = pmi.recipientName,
                balance = pmi.balance?.toDoubleOrNull(),
                maskedPANNumber = pmi.maskedPAN,
                cardType = pmi.cardType,
                type = type,
                token = pmi.token,
                expiryDate = pmi.expiryDate,
            ),
        )
    }
}

/**
 * Provider details of a payment means; any one server answer fills only some of these fields.
 * Several fields overlap, such as maskedPan and maskedPANNumber. The mutable fields (psp,
 * maskedPANNumber, cardType, type, expiryDate, holder) can be edited in place, which changes the
 * owning model's psp and its equality. Because the class is Serializable, the nested
 * AutoRechargeData, DeliveryMethod and ZeroAuthInfo must also be serializable for Java
 * serialization to succeed.
 */
data class PaymentMethodData(
    val currency: String? = null,
    var psp: String? = null,
    val pspId: String? = null,
    val isObrilia: Boolean? = null,
    val primary: Boolean? = null,
    val recipient: String? = null,
    val recipientName: String? = null,
    val externalCustomerId: String? = null,
    val socialSecurityNumber: String? = null,
    val maskedPan: String? = null,
    val balance: Double? = null,
    val minThreshold: Long? = null,
    val cls: String? = null,
    var maskedPANNumber: String? = null,
    var cardType: String? = null,
    var type: String? = null,
    val isAutoRechargeable: Boolean? = null,
    val isDeletable: Boolean? = null,
    val dddSecureTransaction: String? = null,
    val token: String? = null,
    var expiryDate: String? = null,
    val bic: String? = null,
    val maskedIBANNumber: String? = null,
    var holder: String? = null,
    val deliveryMethod: String? = null,
    val notUsed: Boolean? = null,
    val freeInvoiceMessage: Boolean? = null,
    val ssn: String? = null,
    val bankName: String? = null,
    val autoRecharge: AutoRechargeData? = null,
    val deliveryList: List<DeliveryMethod>? = null,
    val method: String? = null,
    val validationMethod: String? = null,
    val mppUid: String? = null,
    val delayBeforeRecreation: String? = null,
    val cancellationDate: String? = null,
    val email: String? = null,
    val zeroAuthInfo: ZeroAuthInfo? = null,
    val pspName: String? = null,
    val expirationDate: String? = null,
    val pan: String? = null,
    val pspReference: String? = null,
    val bankCode: String? = null,
    val recreationDate: String? = null,
) : Serializable {
    /** The masked card number to show, whichever field the server filled. */
    val displayMaskedPAN: String? get() = maskedPANNumber ?: maskedPan
}
