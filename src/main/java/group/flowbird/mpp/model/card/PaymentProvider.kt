package group.flowbird.mpp.model.card

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.io.Serializable
import okhttp3.OkHttpClient

/** A payment service provider's card form: where it lives, what it is sent and how it answers. */
interface PaymentProvider : Serializable {
    val id: String
    val merchantId: String
    val creationFormUrl: String?
    val updateFormUrl: String?
    val defaultCurrency: String
    val salt: String?
    val accessToken: String?
    var cards: List<CardType>
    val dataCheckUrl: String?
    val initialParamsAsBody: Boolean
    val certificatePinningActive: Boolean
    val isCertificatePinningActive: Boolean
    val initCardFormData: Any?
    val errorUrl: String
    val successUrl: String

    /** How the card form is requested. */
    val word: CreditCardRegistrationFragment.HttpMethod

    /** A provider whose success page is handled by the provider itself, not by URL matching. */
    val isSpecial: Boolean get() = false

    fun getParams(): Collection<SerializablePair>

    /** Prepares the form data from the app's [params]; [isEdit] when an existing card is updated. */
    fun init(params: HashMap<String, String>?, isEdit: Boolean, activity: AbstractActivity)

    /** Forgets the state of the current form. */
    fun flush()

    fun getRequestFormatedExpiryDate(expiryDate: String?): String?

    fun webViewRequestInterception(view: WebView?, request: WebResourceRequest?, jsi: DataProcessJSI?, httpClient: OkHttpClient): Boolean

    fun showCardForm(response: CardFormRespModel?, webView: WebView)

    fun isCardAddingSuccessfull(data: String?): Boolean

    fun cardTypeFromString(cardType: String): CardType? = CardType.findByCardType(cardType)

    /** The accepted card type that the provider names [key]. */
    fun getCardTypeByKey(key: String): CardType? = cards.firstOrNull { it.type.equals(key, ignoreCase = true) }

    /**
     * The card data that the provider appended to its success [url] as query parameters; null,
     * reported through [onError], when the url holds none.
     */
    suspend fun parseQuery(url: String?, onError: (ParkeonApiError) -> Unit): Map<String, String>? {
        val uri = url?.let { Uri.parse(it) }
        val names = uri?.queryParameterNames
        if (uri == null || names.isNullOrEmpty()) {
            onError(ParkeonApiError(IllegalArgumentException("No card data in $url")))
            return null
        }
        return names.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}
