/*
 * Serves as the common base for card payment providers: it copies a provider's settings from
 * PaymentServiceProvider, receives its repository and UI-parameter manager by dependency
 * injection, and builds the threeds callback and error URLs from string resources. Its stored
 * name/value pairs become a URL-encoded form body through initCardFormData. Expiry-date conversion
 * uses an overridable pattern, and the WebView hooks and success check default to doing nothing or
 * returning false.
 */
package group.flowbird.mpp.model.card

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.gson.annotations.Expose
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * The context is used only to resolve the callback URL strings during init; providerData is read
 * once into the properties below.
 */
abstract class AbstractPaymentProvider(
    context: Context,
    providerData: PaymentServiceProvider
) : PaymentProvider {

    override val id: String = providerData.psp
    override val merchantId: String = providerData.merchantId
    override val creationFormUrl: String? = providerData.tokenCreationFormUrl
    override val updateFormUrl: String? = providerData.tokenUpdateFormUrl
    override val defaultCurrency: String = providerData.defaultCurrency
    override val salt: String? = providerData.shaInKey
    override val accessToken: String? = providerData.accessToken

    @Expose
    @Inject
    @Transient
    lateinit var repository: FlowbirdRepository

    @Inject
    @Transient
    lateinit var uiParamsManager: DynamicUiParamsManager

    override var cards: List<CardType> = emptyList()
    private lateinit var callbackUrlSuccess: String
    private lateinit var callbackUrlError: String

    override var dataCheckUrl: String? = null
        protected set
    override var initialParamsAsBody: Boolean = false
        protected set

    /**
     * Ordered name/value pairs; the encoded body keeps this order, and duplicate names are all
     * encoded while getParamByName returns only the first.
     */
    private val paramList: MutableList<SerializablePair> = mutableListOf()

    @Transient
    val uiParams: UiParams
    override val certificatePinningActive: Boolean = providerData.certificatePinningActive ?: false
    /**
     * Pattern in which this provider supplies expiry dates; subclasses override it to change what
     * getRequestFormatedExpiryDate parses.
     */
    open val pspSpecificExpiryDateFormat: String = "yyyy-MM"  //default value

    init {
        // Injection must come before the next line, since uiParamsManager is set only here; with
        // no root component, that read throws because the lateinit field is unset.
        ApplicationParkeon.rootComponent?.inject(this)

        uiParams = uiParamsManager.retrieveUiParams()
        initUrls(context)
    }

    override val isCertificatePinningActive: Boolean
        get() = certificatePinningActive

    /**
     * Returns a snapshot copy, whereas getParamsList exposes the live list, so later changes show
     * through the latter only.
     */
    override fun getParams(): Collection<SerializablePair> = paramList.toList()
    fun getParamsList(): List<SerializablePair> = paramList

    /**
     * The match is case-sensitive because ignoreCase is false.
     */
    fun getParamByName(name: String): SerializablePair? = paramList.firstOrNull { it.first.equals(name, false )}
    fun getParamValueByName(name: String): String? = getParamByName(name)?.second

    override val initCardFormData: Any?
        @Throws(UnsupportedEncodingException::class)
        get() {
        val sb= StringBuilder()
        for (param in paramList) {
            if (param.first.isNotNullOrEmpty() && param.second != null) {
                sb.append(URLEncoder.encode(param.first,"UTF-8"))
                sb.append('=')
                sb.append(URLEncoder.encode(param.second,"UTF-8"))
                sb.append("&")
            }
        }
        // Pairs lacking a name or value were skipped; the trailing '&' is dropped here, so pairs
        // (a,1),(b,2) give a=1&b=2, and no usable pairs give an empty string.
        if(sb.isNotEmpty()){
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    override val errorUrl: String get() = callbackUrlError
    override val successUrl: String get() = callbackUrlSuccess

    @SuppressLint("SimpleDateFormat")
    override fun getRequestFormatedExpiryDate(expiryDate: String?): String? {
        var cardFormatedExpiry: String? = null
        if(expiryDate != null) {
            try {
                cardFormatedExpiry = SimpleDateFormat(BO_EXPIRY_DATE_FORMAT, Locale.ENGLISH).format(SimpleDateFormat(pspSpecificExpiryDateFormat).parse(expiryDate))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return cardFormatedExpiry
    }

    /**
     * Called from init so the lateinit callback URLs are set before errorUrl or successUrl is
     * read; each is the host string plus a route.
     */
    fun initUrls(context : Context) {
        val baseUrl = context.getString(R.string.parkeon_ref_host)
        callbackUrlSuccess = baseUrl + context.getString(R.string.flow_payments_web_route_threeds_callback)
        callbackUrlError = baseUrl + context.getString(R.string.flow_payments_web_route_threeds_error)
    }

    fun setCardTypesAccepted(cardTypesAccepted : List<String>) {
        // Strings that cardTypeFromString maps to null are dropped, and the result replaces the
        // whole list rather than appending to it.
        cards = cardTypesAccepted.asSequence()
            .filterNot { cardTypeFromString(it) == null }
            .map { cardTypeFromString(it)!! }
            .toList()
    }

    @Throws(MalformedURLException::class, IOException::class)
    override fun webViewRequestInterception(
        view: WebView?,
        request: WebResourceRequest?,
        jsi: DataProcessJSI?,
        httpClient: OkHttpClient
    ): Boolean {
        // The default intercepts nothing and reports false; providers that need interception
        // override it.
        return false
    }

    override fun showCardForm(response: CardFormRespModel?, webView: WebView) {}

    override fun isCardAddingSuccessfull(data: String?): Boolean {
        return false
    }

    companion object{
        const val BO_EXPIRY_DATE_FORMAT = "yyyy-MM"
        const val EMAIL_DUMMY = "emailNotRequired@mail.com"
    }
}
