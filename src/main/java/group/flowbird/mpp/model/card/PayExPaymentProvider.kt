/*
 * Prepares a PayEx card form. init builds a zero-amount verification request, which
 * initCardFormData hands out as the form body. showCardForm shows the answer in a web view and
 * remembers it, and flush drops both the request and the form. The request and the last form are
 * the only state, and both are null at the start and after flush.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import android.os.Build
import android.webkit.WebView
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.models.CardFormPrice
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.model.models.PayExPayeeInfo
import group.flowbird.mpp.model.models.PayExPaymentData
import group.flowbird.mpp.model.models.PayExPaymentReqModel
import group.flowbird.mpp.model.models.PayExPaymentUrls
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import java.util.Locale

/**
 * PayEx: a verification payment is posted as JSON to the form url (with the provider's access
 * token); the answer holds the card form to show.
 */
class PayExPaymentProvider(context: Context, providerData: PaymentServiceProvider) :
    AbstractPaymentProvider(context, providerData) {

    /**
     * Card form requests go out as POST.
     */
    override val word = CreditCardRegistrationFragment.HttpMethod.POST

    private var request: PayExPaymentReqModel? = null

    @Transient
    private var lastForm: CardFormRespModel? = null

    init {
        // This is set at construction, so it already holds before init is ever called.
        initialParamsAsBody = true
    }

    /**
     * Returns null before init and after flush.
     */
    override val initCardFormData: Any?
        get() = request

    /**
     * Each call replaces the previous request. The amount, the VAT and the single price are all
     * zero. payment_token and the payer reference stay null when they are absent, and the
     * description falls back to merchantId.
     */
    override fun init(params: HashMap<String, String>?, isEdit: Boolean, activity: AbstractActivity) {
        val cardType = PayExPaymentReqModel.PayExOperationCardType.ALL.id
        request = PayExPaymentReqModel(
            payment = PayExPaymentData(
                operation = PayExPaymentReqModel.PayExOperationType.VERIFY.id,
                intent = PayExPaymentReqModel.PayExIntent.AUTHORIZATION.id,
                paymentToken = params?.get("payment_token"),
                currency = defaultCurrency,
                prices = arrayOf(CardFormPrice(cardType, 0, 0)),
                type = cardType,
                amount = 0,
                vatAmount = 0,
                description = params?.get("ifknown_product") ?: merchantId,
                payerReference = activity.flowbirdRepository.accountRepository.currentCustomer?.customerId,
                generatePaymentToken = true,
                generateRecurrenceToken = true,
                userAgent = "Android ${Build.VERSION.RELEASE}",
                language = Locale.getDefault().toLanguageTag(),
                urls = PayExPaymentUrls(),
                payeeInfo = PayExPayeeInfo(),
                cardholder = null,
                riskIndicator = null,
            ),
            creditCard = null,
        )
    }

    /** Shows the form of [response]; null shows the last one again. */
    override fun showCardForm(response: CardFormRespModel?, webView: WebView) {
        // Falls back to the stored form; when there is neither, the web view is left untouched.
        val form = response ?: lastForm ?: return
        // The form is stored so that a later call with null can show it again.
        lastForm = form
        when {
            // Inline HTML takes priority over the URL, and form.url serves as its base, so
            // relative links resolve against it. When both are null, nothing loads.
            form.html != null -> webView.loadDataWithBaseURL(form.url, form.html, "text/html", "UTF-8", null)
            form.url != null -> webView.loadUrl(form.url)
        }
    }

    override fun flush() {
        request = null
        // After this, showCardForm(null) has no form to show again.
        lastForm = null
    }
}
