/*
 * Hosts an embedded payment web form in which a user enters, edits or validates a bank card, then
 * saves the result to the account. onViewCreated reads the action, any saved payment method and
 * the payment provider from the arguments, then builds the UI. loadCardDataForm loads the
 * provider's form into a configured WebView, and the web view client reports back through the
 * listener callbacks. updateCustomerPaymentMean turns the card data into a PaymentMethodModel and
 * sends it to the repository, with an optional 3-D Secure step. finishActivityWithResult returns
 * the chosen method to the host activity. progressJob, creditCardAction, savedPaymentMethod and
 * pendingPaymentMethod are state shared across these steps.
 */
package group.flowbird.mpp.fragments.creditCard

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AddingWithPaymentData
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.databinding.CardRegistrationBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.interfaces.BankingCardWebViewClient
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.model.card.PayExPaymentProvider
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.model.models.PayExPaymentReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.Base64
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.pinning.SecureWebViewClient
import group.flowbird.mpp.utils.pinning.config.Config
import group.flowbird.mpp.validation.validator.CardLabelValidator
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CreditCardFragmentSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

import java.nio.charset.StandardCharsets
import java.util.HashMap

import javax.net.ssl.SSLPeerUnverifiedException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses supply the form URL, the JavaScript bridge, the initial payment parameters and the
 * authenticated-resume hook. This class also serves as the web view client's listener.
 */
abstract class CreditCardFragment : ScreenTrackAbstractFragment(), BankingCardWebViewClient.BankingCardProcessingListener {

    companion object {
        /**
         * Compared against PaymentMethodModel.status in handleUpdateAccountResult: FAILURE aborts
         * the screen, and PENDING may start a 3-D Secure page.
         */
        const val REQUEST_RESULT_FAILURE = "FAILURE"
        const val REQUEST_RESULT_PENDING = "PENDING"
        /**
         * Builds the "paymentSystemName" argument that updateCustomerPaymentMean reads first when
         * it resolves the payment system name.
         */
        @JvmStatic
        fun getArguments(paymentSystemName: String?): Bundle = bundleOf("paymentSystemName" to paymentSystemName)
    }

    /**
     * Base address of the card form. It is loaded by GET with a query string, or by POST,
     * depending on the provider.
     */
    abstract val paymentFormUrl: String?
    abstract val javaScriptInterface: DataProcessJSI?
    abstract fun onUserAuthenticatedOnResume()
    /**
     * Passed to paymentProvider.init in configureWebView. A null value is passed through
     * unchanged.
     */
    abstract fun initPaymentDataParams(): HashMap<String, String>?
    open val logTAG: String = CreditCardFragment::class.java.name
    /**
     * A single Job that stands for the loading state of the web form. ProgressBarJobUtils ties the
     * progress bar to it, and onHideProgressDialog completes it.
     */
    private val progressJob = Job()
    /**
     * Registered when the fragment is constructed, because activity result launchers must be
     * registered before the fragment reaches the created state. It receives the 3-D Secure page's
     * result.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }
    /**
     * Set in loadPaymentProvider from the provider argument. It stays null when that argument is
     * missing, and then loadCardDataForm loads nothing.
     */
    var paymentProvider: PaymentProvider? = null
    var isResult: Boolean = false
    /**
     * The existing method being edited or validated. updateCustomerPaymentMean overwrites its card
     * fields in place.
     */
    var savedPaymentMethod: PaymentMethodModel? = null
    /**
     * The newly built method from updateCustomerPaymentMean. It is sent when adding or validating,
     * and it is returned and cached by finishActivityWithResult.
     */
    private var pendingPaymentMethod: PaymentMethodModel? = null
    var cardLabelValidator: CardLabelValidator? = null
    /**
     * Read from the "card_action" argument in loadArguments. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var creditCardAction: CreditCardAction
    /**
     * Reads the parcelable argument once, on first access, and caches it for all later reads.
     */
    private val addWithPaymentDataLazy = lazy { readAddWithPaymentData() }
    val addWithPaymentData: AddingWithPaymentData?
        get() = addWithPaymentDataLazy.value
    /**
     * requireArguments throws if the fragment has no arguments. The flag defaults to false when
     * the key is absent.
     */
    val isSavingFunctionalityNeeded: Boolean by lazy {
        requireArguments().getBoolean(Keys.SAVING_FUNCTIONALITY_NEEDED)
    }

    private fun onHideProgressDialog() {
        // Completing the Job ends the loading state tied to it. A second call returns false and
        // has no further effect.
        progressJob.complete()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the loading state so the progress bar is not left tied to a fragment that no longer
        // exists.
        onHideProgressDialog()
    }

    private fun showProgressBar() {
        with(ProgressBarJobUtils) {
            // Links the progress bar's visibility to progressJob. The bar is released when
            // onHideProgressDialog completes the job, either from the web view client or on an
            // error.
            progressJob.manageProgressbarVisibility()
        }
    }

    private val cardRegistrationBinding: CardRegistrationBinding?
        get() = binding as? CardRegistrationBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CardRegistrationBinding.inflate(inflater, container, false)

    open fun initViews() {
        // The label validator wraps the label input field and uses the fragment's lifecycle scope
        // to validate it.
        cardRegistrationBinding?.apply {
            optionsContentLinearLayout?.apply {
                cardLabelValidator = CardLabelValidator(labelInputField, lifecycleScope)
            }
        }
        // Options are filled from savedPaymentMethod first, then the collapsible header is set up,
        // then the touch guard on the web view is attached.
        updateOptionsPanel()
        initOptionsPanel()
        initPaymentWebViewTouchListener()
    }

    private fun handleActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            // The 3-D Secure page reported success, so the result is delivered in the same way as
            // a save that needed no challenge.
            AppCompatActivity.RESULT_OK -> finishActivityWithResult()

            // Result code 100 only shows the disabled-payment-means message, and the screen stays
            // open.
            100 -> {
                displayMessage(R.string.payment_means_disabled)
            }
        }
    }

    /**
     * Chooses how to load the form from the provider's HTTP method and body settings. Set
     * createNewSession to false to show the PayEx card form again without a new verification call.
     */
    fun loadCardDataForm(webView: WebView, createNewSession: Boolean = true) {
        val url = paymentFormUrl
        try {
            // Inside run, the receiver is the provider. The web view client is installed before
            // loading so that it sees the first request.
            paymentProvider?.run {
                webView.webViewClient = getWebViewClient(this)
                webView.isVisible = true
                showProgressBar()
                if (word == CreditCardRegistrationFragment.HttpMethod.GET) {
                    // The form data becomes a query string. For example, url "form" with data
                    // "a=1" gives "form?a=1". With no data the URL is used as it is.
                    val data = initCardFormData?.run { "?$this" } ?: ""
                    formGetRequest(webView, "$url$data")
                } else {
                    if (initialParamsAsBody) {
                        if (createNewSession) {
                            // The PayEx path first posts the request model to the URL and then
                            // shows the card form returned by the server.
                            launchPayExVerification(webView, url, initCardFormData)
                        } else {
                            showCardForm(null, webView)
                        }
                    } else {
                        // Only a String payload is posted as bytes. Any other type gives null,
                        // which formPostRequest turns into an empty body.
                        formPostRequest(webView, url, (initCardFormData as? String)?.toByteArray())
                    }
                }
            }
            // Runs even when there is no provider, and focus moves into the web view.
            webView.requestFocus(View.FOCUS_DOWN)
        } catch (ex: Exception) {
            // Any exception during setup ends the loading state, is logged and reported, and shows
            // a generic technical error.
            onHideProgressDialog()
            BkLog.e(logTAG, "Issue while signing data", ex)
            CrashlyticsManager.report(ex)
            displayMessage(R.string.technical_error)
        }
    }

    override fun onWebResourceLoaded(webView: WebView, url: String, interceptedResponse: WebResourceResponse) {
        Log.d("OkHttpClient", "---------- onWebResourceLoaded($url)")
        // Waits until the fragment is resumed before scrolling back to the top, so that scrolling
        // never happens while the fragment is in the background.
        lifecycleScope.launchWhenResumed {
            cardRegistrationBinding?.let {
                it.scrollView?.scrollTo(0, 0)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(): WebView? {
        // Returns null when the view binding or its web view is missing, and then nothing is
        // configured.
        val paymentWebView = cardRegistrationBinding?.paymentWebView ?: return null
        CookieManager.getInstance().apply {
            // The payment page may depend on cookies from other domains, so the web view accepts
            // third-party cookies.
            setAcceptThirdPartyCookies(paymentWebView, true)
        }
        WebView.setWebContentsDebuggingEnabled(false)
        ParkeonUtils.setupWebView(paymentWebView)
        paymentWebView.setBackgroundColor(Color.TRANSPARENT)
        javaScriptInterface?.let {
            // The interface is removed before it is added again, so calling this method more than
            // once keeps a single bridge under the same name.
            paymentWebView.removeJavascriptInterface(it.name)
            paymentWebView.addJavascriptInterface(it, it.name)
        }
        paymentProvider?.let { provider ->
            (activity as AbstractActivity?)?.let {
                // The provider is initialised with the subclass parameters and a flag that is true
                // only for EDIT. The activity is passed only when it is an AbstractActivity.
                provider.init(initPaymentDataParams(), creditCardAction == CreditCardAction.EDIT, it)
            }
        }
        return paymentWebView
    }

    private fun resetWebView(webView: WebView) {
        webView.apply {
            // The argument false clears the in-memory cache but keeps disk files. Loading a blank
            // page removes the rejected content from view.
            clearCache(false)
            clearHistory()
            loadUrl("about:blank")
        }
    }

    open fun initUIParams() {
        CreditCardFragmentSetter().setParams(binding, uiParams)
    }

    /**
     * Turns the add or update response into the next step: an error message, a 3-D Secure
     * challenge, or finishing with a result.
     */
    open fun handleUpdateAccountResult(result: HttpResult<PaymentMethodModel>) {
        when (result) {
            is HttpResult.Success -> {
                val bodyResponse = result.data
                when (bodyResponse?.status) {
                    REQUEST_RESULT_FAILURE -> {
                        // The server accepted the call but marked the card as failed, so the user
                        // sees an error and leaves the screen.
                        displayMessage(getTranslatedString(R.string.technical_error))
                        activity?.onBackPressed()
                    }

                    REQUEST_RESULT_PENDING -> {
                        // Call 3DS V2 Page
                        val form = bodyResponse.form
                        // A PENDING response without a challenge form is treated as done.
                        if (form.isNullOrEmpty()) {
                            finishActivityWithResult()
                        } else {
                            (activity as? AbstractActivity)?.apply {
                                // launch the 3DS page
                                resultLauncher.launch(
                                    ThreeDSecureWebViewActivity.getIntent(
                                        this,
                                        String(Base64.decode(form), StandardCharsets.UTF_8),
                                        "http://payments.example/payment/cc3dsecure/accept/europe",
                                        "http://payments.example/payment/cc3dsecure/decline/europe",
                                        "http://payments.example/payment/cc3dsecure/exception/europe",
                                    ),
                                )
                            }
                        }
                    }

                    else -> {
                        // Any other status, including a null body, counts as success.
                        finishActivityWithResult()
                    }
                }
            }

            is HttpResult.Error -> {
                // HTTP errors go to the shared error handling below.
                onUnSuccessResponse(result.parkeonApiError)
            }

            else -> {}
        }
    }

    override fun onUnSuccessResponse(error: ParkeonApiError) {
        // Codes of 400 and above get messages specific to the card screen. Lower codes use the
        // default handling of the parent class.
        if (error.errorCode >= 400) {
            // A blocked-invoice dialog appears only when the invoice is blocked and the raw server
            // message contains the wording for a failed payment.
            if (isBlockedInvoice() && error.rawMessage.contains(ErrorWording.BLOCKED_FAILED_PAYMENT.message)) {
                displayBlockedInvoiceDialog { }
            } else {
                screenManager?.displayBackPressedMessageWithContactUs(R.string.artemis_bad_pan)
            }
        } else {
            super.onUnSuccessResponse(error)
        }
    }

    fun initOptionsPanel() {
        cardRegistrationBinding?.apply {
            // When saving is possible, the options header works as a toggle and the panel starts
            // collapsed.
            if (isSavingFunctionalityNeeded) {
                optionsPanelHeaderTextView.setOnClickListener { onOptionsHeaderClicked(it) }
                hideOptionsPanel()
            }
            optionsPanelLinearLayout.isVisible = isSavingFunctionalityNeeded
            // The consent checkbox is shown in post-payment countries even when the saving options
            // are hidden.
            grantCheckboxLayout.isVisible =
                MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) || isSavingFunctionalityNeeded
        }
    }

    @Suppress("PrivatePropertyName")
    private object Keys {
        val SAVING_FUNCTIONALITY_NEEDED = "saving_functionality_needed"
    }

    private fun readCreditCardAction(args: Bundle) {
        // The stored int is used as an index into CreditCardAction.values(), so it must be a valid
        // ordinal. A missing key gives index 0, the first constant.
        val cardActionValue = args.getInt("card_action", 0)
        creditCardAction = CreditCardAction.values()[cardActionValue]
    }

    private suspend fun loadArguments() {
        arguments?.let { bundle ->
            readCreditCardAction(bundle)
            loadSavedPaymentMethod(args = bundle)
            loadPaymentProvider(bundle = bundle)
        }
    }

    private fun readAddWithPaymentData(): AddingWithPaymentData? =
        arguments?.getParcelable<AddingWithPaymentData>("adding_with_payment_data_bundle")

    private fun loadSavedPaymentMethod(args: Bundle) {
        when (creditCardAction) {
            // For token validation, the method is built from the current customer's pending token
            // uid rather than looked up in the cached list.
            CreditCardAction.VALIDATE_EXISTED_TOKEN -> {
                val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
                if (currentCustomer != null) {
                    val paymentMeanUid = currentCustomer.person.bankCardTokenToValidate
                    savedPaymentMethod = PaymentMethodModel.create(currentCustomer.login, paymentMeanUid)
                }
            }

            else -> {
                // Otherwise, the uid from the arguments is looked up in the cached payment
                // methods.
                val paymentMeanUid = args.getString("com.parkeon-mpp.androidapp.payment_means")
                savedPaymentMethod =
                    PaymentMeansViewInitializer.getPaymentMethod(paymentMeanUid, flowbirdRepository.accountRepository.paymentMethods)
            }
        }
    }

    open fun formPostRequest(webView: WebView, url: String?, formData: ByteArray?) {
        val updatedPaymentFormUrl = url ?: ""
        val updatedData = formData ?: ByteArray(0)
        webView.postUrl(updatedPaymentFormUrl, updatedData)
    }

    open fun formGetRequest(webView: WebView, formData: String) {
        webView.loadUrl(formData)
    }

    private suspend fun loadPaymentProvider(bundle: Bundle) {
        // Without an AbstractActivity host nothing is created, and paymentProvider keeps its
        // previous value.
        val activity = (activity as AbstractActivity?) ?: return
        val psp = bundle.getParcelable<PaymentServiceProvider>("com.parkeon-mpp.androidapp.payment_srvice_provider")
        paymentProvider = psp?.let {
            PaymentProviderFactory.create(activity, it)
        }
    }

    /**
     * Called with the card details the payment page produced. It builds or updates the payment
     * method, then saves it, or finishes at once for GET_UNSAVED_PAYMENT_METHOD.
     */
    fun updateCustomerPaymentMean(
        token: String,
        cardType: String,
        maskedPan: String,
        expiryDate: String?,
        cardHolderName: String? = null,
    ) {
        // The name from the fragment argument takes priority over the one carried in
        // addWithPaymentData.
        val paymentSystemName = arguments?.getString("paymentSystemName", null) ?: addWithPaymentData?.paymentSystemName
        val psp = arguments?.getParcelable<PaymentServiceProvider>("com.parkeon-mpp.androidapp.payment_srvice_provider")
        val paymentSystemNameInner = when (creditCardAction) {
            CreditCardAction.VALIDATE_EXISTED_TOKEN, CreditCardAction.ADDING, CreditCardAction.GET_UNSAVED_PAYMENT_METHOD -> {
                // When neither source has a name, adding and validating fall back to the
                // registration activity's favourite deployment country.
                paymentSystemName ?: (activity as? CreditCardRegistrationActivity)?.favouriteDeploymentCountryPaymentSystemName
            }

            CreditCardAction.EDIT -> {
                val args = arguments
                if (args != null) {
                    val pmu = args.getString("com.parkeon-mpp.androidapp.payment_means")
                    val payments = flowbirdRepository.accountRepository.paymentMethods
                    val paymentMethodToEdit = PaymentMeansViewInitializer.getPaymentMethod(pmu, payments)
                    // When editing, the PSP id of the method being edited is used, which overrides
                    // any supplied name.
                    paymentMethodToEdit?.data?.pspId
                } else {
                    paymentSystemName
                }
            }

            else -> paymentSystemName
        }

        val label = getCardLabel()

        val isDefault = isDefaultCard()

        val isBusiness = isBusinessCard()

        val userAccount = flowbirdRepository.accountRepository.currentCustomer
        // Built only for a logged-in user. An empty system name is only a placeholder here,
        // because a null name makes the method return before the object is used.
        pendingPaymentMethod = userAccount?.login?.let { login ->
            PaymentMethodModel.create(
                login,
                paymentSystemNameInner ?: "",
                token,
                cardType,
                maskedPan,
                expiryDate,
                label,
                isDefault,
                if (isBusiness) PaymentAccountType.BUSINESS else PaymentAccountType.PERSONAL,
                null,
                addWithPaymentData?.orderId,
                psp?.psp,
                cardHolderName,
            )
        }
        // The saved method is changed in place so that, for EDIT, the updated object can be sent
        // and returned.
        savedPaymentMethod?.apply {
            data.cardType = cardType
            data.maskedPANNumber = maskedPan
            data.expiryDate = expiryDate
            data.cardType = cardType
            data.holder = cardHolderName
            this.label = label
            this.isDefault = isDefault
            data.type = (if (isBusiness) PaymentAccountType.BUSINESS else PaymentAccountType.PERSONAL).toString()
            orderId = addWithPaymentData?.orderId
        }

        // Without a user or a payment system name nothing is sent, and an alert is shown unless
        // the activity is finishing.
        if (userAccount == null || paymentSystemNameInner == null) {
            activity?.let {
                if (!it.isFinishing && it is AbstractActivity) {
                    (it as ScreenManager).displayAlertDialog(R.string.banking_card_processing_failed_message)
                }
            }
            return
        }
        when (creditCardAction) {
            CreditCardAction.VALIDATE_EXISTED_TOKEN, CreditCardAction.ADDING -> {
                updatePaymentAccount(creditCardAction, pendingPaymentMethod!!)
            }

            CreditCardAction.EDIT -> {
                // A PCARD edit sends the newly built object under the saved uid. Other edits send
                // the saved object with its changed fields. Both require savedPaymentMethod to be
                // set.
                if (cardType == CardType.PCARD.type) {
                    pendingPaymentMethod!!.uid = savedPaymentMethod!!.uid
                    updatePaymentAccount(creditCardAction, pendingPaymentMethod!!)
                } else {
                    updatePaymentAccount(creditCardAction, savedPaymentMethod!!)
                }
            }

            CreditCardAction.GET_UNSAVED_PAYMENT_METHOD -> {
                // No server call is made. finishActivityWithResult returns pendingPaymentMethod
                // directly.
                finishActivityWithResult()
            }

            else -> {}
        }
    }

    /**
     * Runs the repository call in the lifecycle scope, and the coroutine's Job drives the progress
     * bar for the whole request.
     */
    private fun updatePaymentAccount(action: CreditCardAction, paymentMethod: PaymentMethodModel) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                var result: HttpResult<PaymentMethodModel>
                paymentMethod.run {
                    result = when (action) {
                        CreditCardAction.EDIT -> paymentMethodsRep.updatePaymentMethod(this)
                        else -> {
                            // In post-payment countries, a new card is sent with 3-D Secure v2
                            // return addresses and browser details taken from secureV2Params. The
                            // validation call also reports errors through onUnSuccessResponse.
                            if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                                acceptUrl = "http://payments.example/payment/cc3dsecure/accept/europe"
                                declineUrl = "http://payments.example/payment/cc3dsecure/decline/europe"
                                exceptionUrl = "http://payments.example/payment/cc3dsecure/exception/europe"
                                browserAcceptHeader = secureV2Params.browserAcceptHeader
                                browserColorDepth = secureV2Params.browserColorDepth.id
                                browserJavaEnabled = secureV2Params.browserJavaEnabled.toString()
                                browserJavascriptEnabled = secureV2Params.browserJavascriptEnabled.toString()
                                browserLanguage = secureV2Params.browserLanguage
                                browserScreenHeight = secureV2Params.browserScreenHeight
                                browserScreenWidth = secureV2Params.browserScreenWidth
                                browserTimeZoneOffset = secureV2Params.browserTimeZoneOffset
                                browserUserAgent = secureV2Params.browserUserAgent
                                paymentMethodsRep.addPaymentMethodWithValidation(this) { onUnSuccessResponse(it) }
                            } else {
                                paymentMethodsRep.addPaymentMethod(this)
                            }
                        }
                    }
                }
                // The result is handled in the same coroutine, after the call completes.
                handleUpdateAccountResult(result)
            }.manageProgressbarVisibility()
        }
    }

    private fun launchPayExVerification(
        webView: WebView,
        paymentFormUrl: String?,
        initFormData: Any?,
    ) {
        // Both a PayExPaymentReqModel body and a URL are required, otherwise the method returns
        // without a request.
        val jsonBody = initFormData as? PayExPaymentReqModel
        if (jsonBody == null || paymentFormUrl == null) return
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                try {
                    // Falls back to an empty token when the provider has none.
                    val accessToken = paymentProvider?.accessToken ?: ""
                    val response = Rest.postPayExPaymentVerificationParams(paymentFormUrl, accessToken, jsonBody)
                    if (response.isSuccessful) {
                        (paymentProvider as PayExPaymentProvider).showCardForm(response.body() as CardFormRespModel?, webView)
                    } else {
                        screenManager?.displayBackPressedMessage(ParkeonApiError(response).messageId)
                    }
                } catch (err: Throwable) {
                    screenManager?.displayBackPressedMessage(ParkeonApiError(err).messageId)
                }
            }.manageProgressbarVisibility()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initPaymentWebViewTouchListener() {
        cardRegistrationBinding?.apply {
            paymentWebView?.apply {
                // Each touch on the payment form first checks the card label, so the label is
                // validated before the user interacts with the page.
                setOnTouchListener { view, event ->
                    handleTouchDown(view, event)
                }
            }
        }
    }

    open fun getCardLabel(): String {
        // The label the user typed, with surrounding whitespace removed.
        return cardRegistrationBinding?.optionsContentLinearLayout?.labelInputField?.editText?.text.toString().trim()
    }

    open fun isDefaultCard(): Boolean {
        // Defaults to true when the checkbox is missing, so the card is then marked as default.
        return cardRegistrationBinding?.optionsContentLinearLayout?.isDefaultCheckBox?.isChecked ?: true
    }

    open fun isBusinessCard(): Boolean {
        // Defaults to false when the checkbox is missing, so the card is then saved as personal.
        return cardRegistrationBinding?.optionsContentLinearLayout?.isBusinessCheckBox?.isChecked ?: false
    }

    private fun onOptionsHeaderClicked(view: View) {
        toggleOptionsPanel()
    }

    private fun finishWithIntent(activity: FragmentActivity, intent: Intent) {
        // The result is set before finish so the caller receives RESULT_OK with the intent.
        activity.setResult(AppCompatActivity.RESULT_OK, intent)
        activity.finish()
    }

    fun finishActivityWithResult() {
        activity?.let {
            // The activity's own launch intent is reused as the result intent, so its extras go
            // back to the caller too.
            val intent = it.intent ?: Intent()
            // When pendingPaymentMethod is set and the action is not EDIT, it is appended to the
            // cached payment methods before the result is delivered.
            if (creditCardAction != CreditCardAction.EDIT) pendingPaymentMethod?.let { paymentMethod ->
                flowbirdRepository.accountRepository.paymentMethods?.add(paymentMethod)
            }
            when (creditCardAction) {
                CreditCardAction.VALIDATE_EXISTED_TOKEN, CreditCardAction.ADDING, CreditCardAction.GET_UNSAVED_PAYMENT_METHOD -> {
                    // pendingPaymentMethod may be null here, for example when no user was logged
                    // in.
                    intent.putExtra("chosen_payment_method", pendingPaymentMethod as Parcelable?)
                    trackSavedEvent()
                    finishWithIntent(it, intent)
                }

                CreditCardAction.EDIT -> {
                    intent.putExtra("chosen_payment_method", savedPaymentMethod as Parcelable?)
                    // An edit returns the updated saved method and confirms with a short toast.
                    Toast.makeText(
                        it,
                        getTranslatedString(R.string.payment_means_confirm_update),
                        Toast.LENGTH_SHORT,
                    ).show()
                    finishWithIntent(it, intent)
                }

                else -> {}
            }
        }
    }

    private fun trackSavedEvent() {
        trackEvent(
            getString(R.string.tracking_category_saved),
            getString(R.string.cc_save_payment_method_on_success),
            getString(R.string.screen_credit_card_registration),
            null,
        )
    }

    private fun updateOptionsPanel() {
        val currentCardRegistrationBinding = cardRegistrationBinding ?: return
        currentCardRegistrationBinding.optionsContentLinearLayout?.apply {
            // Show only in case of payment accounts enabled
            isBusinessCheckBox.isVisible = uiParams.isBankCardUsagePurposeEnabled
            // When an existing method is being edited, the label, default flag and business flag
            // are prefilled. Business is checked only if the method's type is BUSINESS and the
            // feature is enabled.
            savedPaymentMethod?.let {
                labelInputField.setStartIconTintList(ColorStateList.valueOf(uiParams.primary100))
                labelInputField.editText?.setTextColor(uiParams.black100)
                labelInputField.editText?.setText(it.label ?: "")
                isDefaultCheckBox.isChecked = it.isDefault
                isBusinessCheckBox.isChecked = PaymentAccountType.getTypeById(it.data.type) == PaymentAccountType.BUSINESS &&
                    uiParams.isBankCardUsagePurposeEnabled
            } ?: flowbirdRepository.accountRepository.paymentMethods?.let {
                isDefaultCheckBox.isVisible = it.isNotEmpty()
            }
        }
    }

    private fun adjustSoftInputMode() {
        // Resize mode lets the window shrink when the keyboard opens, so the form and label stay
        // reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun hideOptionsPanel() {
        // A collapsed panel shows the down arrow. showOptionsPanelAndFocusLabel uses the up arrow.
        setOptionsPanelState(View.GONE, R.drawable.ic_white_accel_down_small)
    }

    private fun setOptionsPanelState(state: Int, indicatorId: Int) {
        cardRegistrationBinding?.apply {
            optionsContentLinearLayout.root.visibility = state
            // The arrow drawable is tinted with the white-brand icon colour and placed at the end
            // of the header. If the drawable cannot be loaded, the old one stays.
            AppCompatResources.getDrawable(optionsPanelHeaderTextView.context, indicatorId)?.applyTintColorOnDrawable(
                uiParams.getIconColorFromUiParams(),
            )
                ?.let { drawable ->
                    optionsPanelHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
        }
    }

    override fun onBankIdUrlLoad(url: String) {
        // BankID addresses are handed to an external app through a plain view intent.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        activity?.startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Arguments are loaded first because the toolbar flag, UI parameters and options panel
            // all depend on creditCardAction and savedPaymentMethod.
            loadArguments()
            adjustSoftInputMode()
            (activity as? AuthenticatedActivity)?.run {
                var toolbar: Toolbar? = null
                val fragmentBinding = this@CreditCardFragment.binding
                if (fragmentBinding != null) {
                    toolbar = fragmentBinding.root?.findViewById<Toolbar>(R.id.mToolbar)
                }
                // The toolbar is set up differently when the screen validates an existing token.
                setDefaultToolbar(toolbar, creditCardAction == CreditCardAction.VALIDATE_EXISTED_TOKEN)
            }
            initUIParams()
            initViews()
        }
    }

    override fun resetPageView() {
        cardRegistrationBinding?.let {
            it.scrollView?.scrollTo(0, 0)
        }
    }

    private fun isOptionsPanelVisible(): Boolean =
        cardRegistrationBinding?.optionsContentLinearLayout?.root?.visibility == View.VISIBLE

    private fun toggleOptionsPanel() {
        if (isOptionsPanelVisible()) hideOptionsPanel() else showOptionsPanelAndFocusLabel()
    }

    override fun onResume() {
        super.onResume()
        // The subclass hook runs only for authenticated users, on every resume.
        if (isUserAuthenticated) {
            onUserAuthenticatedOnResume()
        }
    }

    override fun onCardDataProcessed(webView: WebView, url: String) {
    }

    private fun getWebViewClient(paymentProvider: PaymentProvider): BankingCardWebViewClient {
        // A pinning-enabled provider gets SecureWebViewClient with the secure OkHttp client. Both
        // client types receive the fragment as listener and a callback that ends the loading
        // state.
        return if (paymentProvider.isCertificatePinningActive) {
            SecureWebViewClient(
                Config.createSecureOkHttpClient(),
                paymentProvider,
                this@CreditCardFragment,
                javaScriptInterface,
                screenManager,
                ::onHideProgressDialog,
            )
        } else {
            BankingCardWebViewClient(
                Config.createOkHttpClient(),
                paymentProvider,
                this@CreditCardFragment,
                javaScriptInterface,
                screenManager,
                ::onHideProgressDialog,
            )
        }
    }

    internal fun showOptionsPanelAndFocusLabel() {
        setOptionsPanelState(View.VISIBLE, R.drawable.ic_white_accel_up_small)
        val linearLayout = cardRegistrationBinding?.optionsContentLinearLayout
        linearLayout?.labelInputField?.requestFocus()
        linearLayout?.labelInputField?.editText?.let { editText ->
            val pos = if (editText.text.isNullOrEmpty()) 0 else editText.text.lastIndex
            editText.setSelection(pos)
        }
    }

    private fun handleTouchDown(view: View, event: MotionEvent): Boolean {
        var consumed = false
        // Only the first finger-down event starts validation. The validator runs in a coroutine,
        // and the result decides whether the options panel opens.
        if (event.action == MotionEvent.ACTION_DOWN) {
            lifecycleScope.launch {
                val isLabelInputValid = cardLabelValidator?.validate()
                // A null result means there is no validator, so the panel is opened for the user
                // to fill in.
                if (isLabelInputValid == null) {
                    showOptionsPanelAndFocusLabel()
                    consumed = true
                    return@launch
                }

                if (isLabelInputValid == true) {
                    // A valid label closes the panel if it is open, so the form gets the space.
                    if (isOptionsPanelVisible()) {
                        hideOptionsPanel()
                    }
                } else {
                    // An invalid label reopens the panel and focuses the field so that it can be
                    // corrected.
                    showOptionsPanelAndFocusLabel()
                    consumed = true
                    return@launch
                }
            }
        }

        return consumed
    }

    override fun getIntentForUri(uri: Uri): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        val resInfo = context?.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // An intent is returned only if an activity resolves it with a host-level or better filter
        // match. For example, a match of MATCH_CATEGORY_SCHEME (0x200000) is below
        // MATCH_CATEGORY_HOST (0x300000) and yields null.
        return if (resInfo == null || (resInfo.match and IntentFilter.MATCH_CATEGORY_MASK < IntentFilter.MATCH_CATEGORY_HOST)) {
            null
        } else {
            intent
        }
    }

    override fun startActivityForUriIntent(intent: Intent): Boolean {
        // Returns true only when an activity resolves the intent and startActivity succeeds. Any
        // exception thrown while starting gives false.
        val res = context?.let {
            it.packageManager?.let { packageManager ->
                packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.let { _ ->
                    try {
                        startActivity(intent)
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
            }
        }
        return res ?: false
    }

    override fun onOnWebResourceBlocked(webView: WebView, ex: Exception) {
        Log.d("OkHttpClient", "-------!!! onOnWebResourceBlocked(${ex.message})")
        // Only SSLPeerUnverifiedException triggers a reaction. Other blocked resources are only
        // logged.
        if (ex is SSLPeerUnverifiedException) {
            // The web view is reset on the UI thread, because WebView must be used from the main
            // thread and this callback may arrive from elsewhere.
            activity?.runOnUiThread {
                resetWebView(webView)
            }
            // The pinning alert waits until the fragment is resumed so that it appears on a
            // visible screen.
            lifecycleScope.launchWhenResumed {
                displayMessage(R.string.bad_pin_alert)
            }
        }
    }

    override fun onCardAddingSuccessfull(cardData: String?) {
        Log.d("OkHttpClient", "Banking card addedd successfully")
    }
}
