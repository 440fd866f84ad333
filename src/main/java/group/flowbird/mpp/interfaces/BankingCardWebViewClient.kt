/*
 * Drives the WebView used to add a banking card, watching each URL the page loads or navigates to
 * and ending the flow at the provider's success, error or data-check URL.
 * shouldOverrideUrlLoading, onPageStarted and onPageFinished all route through needRequestURL. It
 * compares the URL with the PaymentProvider's URLs, notifies the listener or screen manager, and
 * sets the shared urlHandled flag so one result is reported. For PayEx, bankid and intent schemes
 * are handed off instead of loaded, and for CyberSource the success request is intercepted to read
 * the page's form through JavaScript.
 */
package group.flowbird.mpp.interfaces

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.card.CyberSourceProvider
import group.flowbird.mpp.model.card.PayExPaymentProvider
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.payments.DataProcessJSI

import java.net.URISyntaxException

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * With a null listener, success and processed-data results are not delivered and URI handoffs
 * report false.
 */
open class BankingCardWebViewClient(
    val httpClient: OkHttpClient,
    val paymentProvider: PaymentProvider,
    val listener: BankingCardProcessingListener? = null,
    val javaScriptInterface: DataProcessJSI? = null,
    val screenManager: ScreenManager?,
    val onHideProgressDialog: (() -> Unit)? = null,
) : WebViewClient() {

    @Inject
    lateinit var repository: FlowbirdRepository

    /**
     * Injection runs on construction; if rootComponent is null, repository stays unset, and it is
     * read when a success URL arrives.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Set only when the data-check URL finishes loading; onPageFinished then passes the page to
     * onCardDataProcessed instead of hiding it.
     */
    private var dataChecked = false

    // Set once a result URL of the card flow has been handled.
    @Volatile
    private var urlHandled = false

    /**
     * Used when no app takes an intent: opens the intent's browser_fallback_url extra as a
     * browsable view intent, or does nothing if the extra is absent.
     */
    private fun startBrowserFallback(intent: Intent) {
        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            ?: return
        val secondIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        listener?.startActivityForUriIntent(secondIntent)
    }

    private fun handleIntentUri(uri: Uri) {
        val stringUri = uri.toString()
        // A malformed intent URI is dropped without any fallback.
        val intent = try {
            Intent.parseUri(
                stringUri,
                Intent.URI_INTENT_SCHEME
            )
        } catch (exception: URISyntaxException) {
            return
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // If the listener starts the intent, the work is done; when it returns false or there is
        // no listener, the fallback URL is tried.
        when (true) {
            listener?.startActivityForUriIntent(intent) -> return
            else -> {
                startBrowserFallback(intent)
                return
            }
        }
    }

    /**
     * False when there is no listener or it has no intent for the URI, so the WebView loads the
     * page itself; otherwise the listener's start result decides.
     */
    private fun handleWebUri(uri: Uri) =
        listener
            ?.getIntentForUri(uri)
            ?.let { listener.startActivityForUriIntent(it) }
            ?: false

    /**
     * Returns true when the WebView must not load the URL: http and https depend on handleWebUri,
     * bankid and intent are handed off, and any other scheme is blocked. A null URL returns false.
     */
    private fun handleUrlScheme(url: String?): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        return when (uri.scheme) {
            "https" -> handleWebUri(uri)
            "http" -> handleWebUri(uri)
            "bankid" -> true.also {
                listener?.onBankIdUrlLoad(url)
            }

            "intent" -> true.also {
                handleIntentUri(uri)
            }

            else -> true
        }
    }

    private fun hideProgressAndStop(webView: WebView?) {
        onHideProgressDialog?.invoke()
        webView?.stopLoading()
    }

    /**
     * shouldInterceptRequest calls this off the UI thread, so the script is posted to the
     * activity's UI thread; it reads the first form's inner HTML, which evaluateJavascript returns
     * JSON-encoded. Nothing runs if no Activity is found, and returning null lets the request load
     * normally.
     */
    fun handleCyberSourceResponse(view: WebView): WebResourceResponse? {
        try {
            getWebViewActivityContext(view)?.runOnUiThread {
                view.evaluateJavascript(
                    "(function(){" +
                            "return document.getElementsByTagName('form')[0].innerHTML;" +
                            "})();"
                ) { result ->
                    if (paymentProvider.isCardAddingSuccessfull(result)) {
                        // Marking the flow handled here stops needRequestURL from reporting the
                        // same result again.
                        urlHandled = true
                        listener?.onCardAddingSuccessfull(result)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Unwraps one ContextWrapper layer, since a WebView's context may wrap the activity; null if
     * neither is an Activity.
     */
    fun getWebViewActivityContext(webView: WebView): Activity? {
        val context = webView.context
        return context as? Activity
            ?: (context as? ContextWrapper)?.baseContext as? Activity
    }

    /**
     * True only for a CyberSource provider whose request URL equals the success URL exactly,
     * unlike needRequestURL, which matches by substring.
     */
    fun isCyberSourceCard(
        request: WebResourceRequest?,
    ) = paymentProvider is CyberSourceProvider
            && request?.url
        .toString() == paymentProvider.successUrl

    // Returns false when the URL ends the card flow and the page should not be loaded.
    private fun needRequestURL(
        webView: WebView?,
        url: String,
        onPageFinished: Boolean = false,
    ): Boolean {
        // Substring match: with successUrl "/card/ok", a URL ending in "/card/ok?id=1" counts as
        // found.
        val urlFound = url.contains(paymentProvider.successUrl)

        // Special providers skip success handling, yet a found success URL still returns false
        // below and is not loaded.
        if (urlFound && !urlHandled && !paymentProvider.isSpecial) {
            urlHandled = true
            // With no current customer, the provider data is flushed and a critical error is shown
            // instead of reporting success.
            if (repository.accountRepository.currentCustomer != null)
                listener?.onSuccessWebViewUrlHandled(url)

            else {
                paymentProvider.flush()
                screenManager?.showCriticalErrorDialog()
            }

        } else if (!urlHandled && url.contains(paymentProvider.errorUrl)) {
            // Error URL: the WebView is hidden, the provider is flushed and a common card error is
            // shown.
            urlHandled = true
            webView?.visibility = View.GONE
            paymentProvider.flush()

            screenManager?.displayBackPressedMessage(R.string.error_card_common_error, null)
            return false

        } else if (onPageFinished && !urlHandled && url.equals(
                paymentProvider.dataCheckUrl,
                ignoreCase = true
            )
        ) {
            // The data-check URL counts only when a page finishes loading, compared
            // case-insensitively; onPageStarted never reaches this branch.
            urlHandled = true
            dataChecked = true
            return false
        }
        // Any URL other than the success URL may load; an ordinary form page returns true, while
        // the success URL returns false even after it has been handled.
        return !urlFound
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        // Shows the error text to the user before the default handling runs.
        view?.context?.let { Toast.makeText(it, "SSL ERROR: $error", Toast.LENGTH_LONG).show() }
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Only PayEx URLs go through scheme handling first; when it consumes the URL, the result
        // checks are skipped.
        if (paymentProvider is PayExPaymentProvider)
            if (handleUrlScheme(request?.url?.toString())) return true
        // Returning true blocks the load, so result URLs are not navigated to; a null request is
        // checked as an empty string.
        return !needRequestURL(
            view,
            request?.url?.toString() ?: ""
        )
    }

    /**
     * A result URL seen as the page starts hides the progress dialog and stops the load.
     */
    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        if (!needRequestURL(
                view,
                url
            )
        ) {
            hideProgressAndStop(view)
        }
    }

    override fun onPageFinished(view: WebView?, url: String) {
        // For PayEx, the raw script resource is read and run after every page load, even after a
        // result has been handled.
        if (paymentProvider is PayExPaymentProvider && view != null) {
            val paypalJsScript = view.resources
                .openRawResource(R.raw.increase_psd2_success_timeout)
                .bufferedReader().use { it.readText() }
            view.evaluateJavascript(paypalJsScript, null)
        }
        // Once a result has been handled, later page loads are ignored.
        if (urlHandled) return
        // Pages that continue the flow only dismiss the progress dialog.
        if (!needRequestURL(view, url, onPageFinished = true)) {
            hideProgressAndStop(view)
            view?.run {
                // After the data-check URL the page goes to the listener; after a success or error
                // URL the WebView is hidden.
                if (dataChecked) listener?.onCardDataProcessed(this, url)
                else visibility = View.GONE
            }
        } else onHideProgressDialog?.invoke()
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // Requests whose URL contains /registration or /collect make the listener reset its page
        // view on the UI thread; the request itself still proceeds.
        if (request?.url?.toString()?.contains("/registration") == true
            || request?.url?.toString()?.contains("/collect") == true
        ) {
            getWebViewActivityContext(view)?.runOnUiThread {
                Log.e("registration", "successful}")
                listener?.resetPageView()
            }
        }

        return if (isCyberSourceCard(request)) handleCyberSourceResponse(view)
        else super.shouldInterceptRequest(view, request)
    }

    interface BankingCardProcessingListener {
        fun onCardDataProcessed(webView: WebView, url: String)
        fun onBankIdUrlLoad(url: String)
        /**
         * Must return whether an activity was started; false triggers the browser fallback for
         * intent URIs and lets http and https pages load in the WebView.
         */
        fun startActivityForUriIntent(intent: Intent): Boolean
        /**
         * A null intent keeps the URI inside the WebView.
         */
        fun getIntentForUri(uri: Uri): Intent?
        fun onSuccessWebViewUrlHandled(url: String)
        fun onWebResourceLoaded(webView: WebView, url: String, interceptedResponse: WebResourceResponse)
        fun onOnWebResourceBlocked(webView: WebView, ex: Exception)
        fun onCardAddingSuccessfull(cardData: String? = null)
        fun resetPageView()
    }
}
