/*
 * Shows a bank or card verification page inside a WebView and turns the pages it reaches into an
 * activity result for the caller. A getIntent builder packs one of three things: markup to load, a
 * URL to POST with form parameters, or explicit result URLs. It also packs an order id or explicit
 * result URLs, and onCreate unpacks all of this and starts the load. The WebViewClient built in
 * setupWebViewClient then checks each navigation. Custom schemes of known banking apps open those
 * apps or their store page. URLs containing the accept URL finish with RESULT_OK, and those
 * containing the decline or exception URL finish with RESULT_DDD_SECURE. setupWebViewClient must
 * run before the client is assigned, because webViewClient is lateinit.
 */
package group.flowbird.mpp.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SimpleWebviewBinding
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.RedirectModelJson
import group.flowbird.mpp.model.order.json.RedirectParameter
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.ParkeonUtils

class ThreeDSecureWebViewActivity : ResultActivity() {
    /**
     * Order id from the intent; when present it replaces the three result URLs in onCreate and
     * forms the redirect URL that shouldOverrideUrlLoading matches.
     */
    private var orderDetails: String? = null
    /**
     * Result URLs are matched as substrings of each visited URL by handleUrl, so any longer URL
     * containing one of them, query string included, also counts.
     */
    private var acceptUrl: String? = null
    private var declineUrl: String? = null
    private var exceptUrl: String? = null
    private lateinit var binding: SimpleWebviewBinding
    private lateinit var webViewClient: WebViewClient

    // URL schemes of banking apps mapped to the package names of those apps
    private val thirdPartyAppPackages = HashMap<String, String>().apply {
        // Keys are compared exactly and case-sensitively against the text before "://", so
        // "Fintro" and "fintro" are different schemes.
        put("mescomptes", "net.bnpparibas.mescomptes")
        put("belacsapp", "be.belfius.directmobile.android")
        put("cbcacsapp", "com.kbc.mobile.android.phone.cbc")
        put("kbcacsapp", "kbc.mobile.android.phone.kbc")
        put("easybanking", "com.bnpp.easybanking")
        put("upwrp", "com.unionpay")
        put("argenta", "com.sitael.vending")
        put("be.bpost.bpaid", "be.bpost.mybpost")
        put("com.db.pwcc.dbmobile", "com.db.pwcc.dbmobile")
        put("tagmanager.c.com.beobank_prod.bad", "com.beobank_prod.bad")
        put("bepgenapp", "com.bnpp.easybanking.fintro")
        put("bnppfacsapp", "com.bnpp.easybanking.fintro")
        put("bepgenapp", "com.bnpp.easybanking.fintro")
        put("bnppfacsapp", "com.bnpp.easybanking.fintro")
        put("Fintro", "com.bnpp.easybanking.fintro")
        put("hellobank", "com.bnpp.hellobank")
        put("nl.rabobank.ideal", "nl.rabomobiel")
        put("nl-rabobank-ideal", "nl.rabomobiel")
        put("nl.rabobank.idealv2", "nl.rabomobiel")
        put("nl-rabobank-idealv2", "nl.rabomobiel")
        put("nl-rabobank-appinfo", "nl.rabomobiel")
        put("nl.rabobank.onlineonboarding", "nl.rabomobiel")
        put("revolut", "com.revolut.revolut")
    }

    override val trackScreenNameResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleWebviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setDefaultToolbar(binding.toolbar.root, false)
        val webView = binding.webView
        webView.setBackgroundColor(Color.TRANSPARENT)
        ParkeonUtils.setupWebView(webView)
        setupWebViewClient()
        webView.webViewClient = webViewClient
        // Extras are read only when an intent exists; without one every field stays null and
        // nothing is loaded.
        intent?.let {
            acceptUrl = it.getStringExtra("accept_url")
            declineUrl = it.getStringExtra("decline_url")
            exceptUrl = it.getStringExtra("except_url")
            val data = it.getStringExtra("com.parkeon-mpp.androidapp.datatoload")
            orderDetails = it.getStringExtra("com.parkeon-mpp.androidapp.order_details")
            val orderType = it.getStringExtra("com.parkeon-mpp.androidapp.order_type")
            // Markup from either of the last two getIntent builders takes this branch; for a UPOP
            // order type the same extra holds an address, so it is loaded as a URL instead of as
            // HTML.
            if (data != null) {
                if (orderType != null && orderType == PaymentMethodType.UPOP.toString())
                    webView.loadUrl(data)
                else
                    webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "")
            } else {
                // Reached only for the redirect-model getIntent, whose URL is POSTed with its
                // parameters as the body.
                val url = it.getStringExtra("com.parkeon-mpp.androidapp.urltopost")
                val urlParams = it.getParcelableArrayListExtra<RedirectParameter>("com.parkeon-mpp.androidapp.urlParamsToLoad")
                // Parameters are joined as name=value pairs with &, so [a=1, b=2] gives the UTF-8
                // body a=1&b=2; a missing list gives an empty body.
                val urlParamsByteArray =
                    urlParams?.joinToString("&") { x -> "${x.name}=${x.value}" }
                        ?.toByteArray(Charsets.UTF_8) ?: byteArrayOf()
                // A missing URL leaves the WebView empty.
                url?.let { u -> webView.postUrl(u, urlParamsByteArray) }
            }
          // Order-based result URLs override any read from extras above; the client callbacks run
          // on the main thread after onCreate returns, so they already see these values.
          if(orderDetails != null){
              acceptUrl =   "http://payments.example/payment/cc3dsecure/accept/%s/europe".format(orderDetails)
              declineUrl = "http://payments.example/payment/cc3dsecure/decline/%s/europe".format(orderDetails)
              exceptUrl =  "http://payments.example/payment/cc3dsecure/exception/%s/europe".format(orderDetails)
           }
        }
    }

    /**
     * Builds the client once; onCreate calls it before assigning webViewClient, which would
     * otherwise be uninitialised.
     */
    private fun setupWebViewClient() {
        webViewClient = object : WebViewClient() {
            // Always returns true, so the WebView never follows a link by itself. Each branch
            // either hands the URL to another app, finishes the activity, or reloads the URL
            // explicitly with loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let {
                    val scheme = extractScheme(it)
                    if (thirdPartyAppPackages.containsKey(scheme)) {
                        if (checkThirdPartyAppInstalled(thirdPartyAppPackages[scheme]!!)) {
                            launchExternalUrl(it)
                        } else {
                            goToPlayMarket(thirdPartyAppPackages[scheme]!!)
                        }
                    } else if (it.contains("/tm/td.gov.hk/unionpay/") || it.contains(String.format("http://payments.example/payment/cc3dsecure/redirect/%s/europe", orderDetails))) {
                        setResult(RESULT_SIMPLE_PAY_CONFIRM)
                        finish()
                    } else {
                        val loadSucceed = handleUrl(it, true)
                        if (loadSucceed) {
                            binding.webView.loadUrl(it)
                        } else {
                            launchExternalUrl(it, R.string.simplepay_webview_no_app)
                        }
                    }
                }
                return true
            }

            private fun extractScheme(url: String): String {
                val index = url.indexOf("://", 0)
                return if (index != -1) url.substring(0, index) else url
            }

            // errorMessageId 0, the default, means a failed launch is only logged; any other id is
            // passed to displayBackPressedMessageWithContactUs.
            private fun launchExternalUrl(url: String, @StringRes errorMessageId: Int = 0) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                try {
                    startActivity(intent)
                    // The launch event is tracked only when startActivity does not throw
                    // ActivityNotFoundException.
                    trackEvent(getString(R.string.tracking_payment_simplepay_launch_app), null)
                } catch (e: ActivityNotFoundException) {
                    BkLog.e("ThreeDSecureWebViewActivity", "Error = ${e.message}")
                    if (errorMessageId != 0) {
                        displayBackPressedMessageWithContactUs(errorMessageId)
                    }
                }
            }

            // handleUrl may finish the activity if the finished page is a result URL; afterwards
            // the page is scrolled to the top and the loader hidden.
            override fun onPageFinished(view: WebView, url: String) {
                if (!handleUrl(url)) {
                   binding.webView.stopLoading()
                }
                view.scrollTo(0,0);
                binding.loader.visibility = View.GONE
            }

            // Also checked at page start, so a result URL reached by a POST or redirect that skips
            // shouldOverrideUrlLoading still finishes the activity.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!handleUrl(url)) {
                 binding.webView.stopLoading()
                }
                binding.loader.visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Errors are only logged; the page stays open and no result is set.
                BkLog.v("ThreeDSecureWebViewActivity", "WebView Error" + error.toString())
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Proceeds past the certificate error only when the debug_ignore_ssl_errors
                // boolean resource is true.
                val ignoreSslErrors = resources.getBoolean(R.bool.debug_ignore_ssl_errors)
                if (ignoreSslErrors) {
                    handler.proceed()
                }
            }

            // Accept is tested before decline and exception, so a URL containing both the accept
            // URL and another result URL finishes with RESULT_OK; matched branches fall through to
            // return true.
            private fun handleUrl(url: String, isOverload: Boolean = false): Boolean {
                BkLog.v("ThreeDSecureWebViewActivity", "Url = $url")
                when {
                    acceptUrl?.let { url.contains(it) } == true -> {
                        finishWithResult(this@ThreeDSecureWebViewActivity, RESULT_OK)
                    }
                    declineUrl?.let { url.contains(it) } == true || exceptUrl?.let { url.contains(it) } == true -> {
                        finishWithResult(this@ThreeDSecureWebViewActivity, RESULT_DDD_SECURE)
                    }
                    else -> {
                        if (url.contains("/tm/td.gov.hk/unionpay/")) {
                            finishWithResult(this@ThreeDSecureWebViewActivity, RESULT_SIMPLE_PAY_CONFIRM)
                            return true
                        }

                        if (isOverload) {
                            // Substring test, so https URLs match through http, and any URL that
                            // merely contains http somewhere also passes.
                            val type = listOf("http", "https").firstOrNull { url.contains(it) };

                            return type != null;
                        } else {

                            return true;
                        }
                    }
                }
                return true
            }

            // Takes the activity explicitly because inside this anonymous object "this" is the
            // WebViewClient.
            private fun finishWithResult(activity: ThreeDSecureWebViewActivity, resultCode: Int) {
                activity.setResult(resultCode)
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Result codes passed to setResult alongside RESULT_OK, which callers compare against when
         * the activity returns.
         */
        const val RESULT_DDD_SECURE = 100
        const val RESULT_SIMPLE_PAY_CONFIRM = 200

        /**
         * Redirect builder: the URL is POSTed with its parameters, and onCreate derives the result
         * URLs from the order id.
         */
        fun getIntent(
            activity: AbstractActivity,
            redirectModel: RedirectModelJson,
            orderId: String
        ): Intent {
            val intent = Intent(activity, ThreeDSecureWebViewActivity::class.java)
            val extras = Bundle().apply {
                putString("com.parkeon-mpp.androidapp.urltopost", redirectModel.redirectUrl)
                putParcelableArrayList(
                    "com.parkeon-mpp.androidapp.urlParamsToLoad",
                    ArrayList(redirectModel.redirectParams))
                putString("com.parkeon-mpp.androidapp.order_details",orderId)
            }
            intent.putExtras(extras)
            return intent
        }
        /**
         * Loads the markup as HTML; the order id supplies the result URLs in onCreate.
         */
        fun getIntent(
            activity: AbstractActivity,
            dataToLoad: String,
            orderId: String,
        ): Intent {
            val intent = Intent(activity, ThreeDSecureWebViewActivity::class.java)
            intent.putExtra("com.parkeon-mpp.androidapp.datatoload", dataToLoad)
            intent.putExtra("com.parkeon-mpp.androidapp.order_details", orderId)
            return intent
        }

        /**
         * Carries no order id, so the given accept, decline and exception URLs are kept as passed.
         */
        fun getIntent(
            activity: AbstractActivity,
            dataToLoad: String,
            acceptUrl: String,
            declineUrl: String,
            exceptUrl: String
        ): Intent {
            val intent = Intent(activity, ThreeDSecureWebViewActivity::class.java)
            intent.putExtra("com.parkeon-mpp.androidapp.datatoload", dataToLoad)
            intent.putExtra("accept_url", acceptUrl)
            intent.putExtra("decline_url", declineUrl)
            intent.putExtra("except_url", exceptUrl)
            return intent
        }
    }
}
