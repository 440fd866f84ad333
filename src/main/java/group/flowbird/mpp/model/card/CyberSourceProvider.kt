/*
 * Prepares the CyberSource Secure Acceptance card form. init clears the list, fills an ordered map
 * of form fields and lists their names in signed_field_names. It then adds every field, plus an
 * HMAC signature, to the inherited parameter list. The success check reads the page that comes
 * back to the web view.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import android.util.Base64
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.reimpl.SerializablePair
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * CyberSource Secure Acceptance: the card form is posted with fields signed by the profile's
 * secret key; the result page holds the token as hidden inputs.
 */
class CyberSourceProvider(context: Context, providerData: PaymentServiceProvider) :
    AbstractPaymentProvider(context, providerData) {

    /**
     * All three values come from the provider data; init and sign turn nulls into empty strings.
     */
    private val accessKey: String? = providerData.accessKey
    private val profileId: String? = providerData.profileId
    private val secretKey: String? = providerData.secretKey

    override val word = CreditCardRegistrationFragment.HttpMethod.POST
    override val pspSpecificExpiryDateFormat: String = "MM-yyyy"

    /**
     * The list is read anew through getParamsList on each access; the cast lets init and flush add
     * to it and clear it.
     */
    @Suppress("UNCHECKED_CAST")
    private val fields get() = getParamsList() as MutableList<SerializablePair>

    override fun init(params: HashMap<String, String>?, isEdit: Boolean, activity: AbstractActivity) {
        // Clearing first stops a second init from appending a second set of fields and a second
        // signature.
        flush()
        val token = params?.get("payment_token")
        // linkedMapOf keeps insertion order, which fixes the order of the posted fields and of
        // signed_field_names.
        val signed = linkedMapOf(
            "access_key" to accessKey.orEmpty(),
            "profile_id" to profileId.orEmpty(),
            "transaction_uuid" to UUID.randomUUID().toString(),
            "signed_date_time" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()),
            "locale" to Locale.getDefault().toLanguageTag().lowercase(Locale.US),
            "transaction_type" to if (isEdit && token != null) "update_payment_token" else "create_payment_token",
            "reference_number" to System.currentTimeMillis().toString(),
            "amount" to "0.00",
            "currency" to defaultCurrency,
            "payment_method" to "card",
            "bill_to_email" to EMAIL_DUMMY,
            "override_custom_receipt_page" to (params?.get("acceptUrl") ?: successUrl),
            "override_custom_cancel_page" to (params?.get("errorUrl") ?: errorUrl),
        )
        // The token is added after the map literal, so it comes last before signed_field_names. On
        // an edit that gives 13 fixed names plus payment_token plus signed_field_names, 15 names
        // in all; otherwise there are 14.
        if (isEdit && token != null) signed["payment_token"] = token
        // The list names itself, so the field that names the signed fields is signed too.
        signed["signed_field_names"] = (signed.keys + "signed_field_names").joinToString(",")
        // This is set after the name list is built, so it is posted but left out of the signature.
        signed["unsigned_field_names"] = ""
        signed.forEach { (name, value) -> fields.add(SerializablePair(name, value)) }
        fields.add(SerializablePair("signature", sign(signed)))
    }

    /** Base64 HMAC-SHA256 of "name=value" joined by commas, over the signed field names in order. */
    private fun sign(values: Map<String, String>): String {
        // Walks the names in their listed order; for example, names a,b with values 1,2 give the
        // string a=1,b=2.
        val data = values.getValue("signed_field_names").split(",").joinToString(",") { "$it=${values[it]}" }
        // A new Mac is made on each call; Kotlin's toByteArray encodes the key as UTF-8.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secretKey.orEmpty().toByteArray(), "HmacSHA256")) }
        // NO_WRAP keeps the Base64 signature on one line with no line breaks.
        return Base64.encodeToString(mac.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }

    override fun flush() {
        fields.clear()
    }

    /** The receipt page carries the token as a hidden input when the card was accepted. */
    override fun isCardAddingSuccessfull(data: String?): Boolean =
        data != null && data.contains("payment_token") && !data.contains("DECLINE") && !data.contains("ERROR") &&
            !data.contains("CANCEL") && !data.contains("REVIEW")
}
