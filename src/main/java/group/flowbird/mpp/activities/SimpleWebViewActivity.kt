/*
 * Shows one URL in an embedded WebView on an authenticated screen, with a toolbar and a loading
 * indicator. Callers build the launch Intent through getIntent, and onCreate reads its extras to
 * choose the URL and the viewport mode. onCreate must call initWebViews before it assigns
 * webViewClient, because the client is only created there. When the page asks for a file, its
 * callback is kept in uploadMessage and a picker is launched. The answer is delivered later in
 * onNotification, when a notification with id 76 arrives.
 */
package group.flowbird.mpp.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResult

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SimpleWebviewBinding
import group.flowbird.mpp.utils.ParkeonUtils

class SimpleWebViewActivity : AuthenticatedActivity() {

    private lateinit var binding: SimpleWebviewBinding
    private lateinit var webViewClient: WebViewClient

    companion object {
        /**
         * Both extra keys must match the ones onCreate reads. loadWithOverviewMode defaults to
         * false, so plain calls show the page at normal scale.
         */
        fun getIntent(
            context: Context,
            urlToLoad: String,
            loadWithOverviewMode: Boolean = false,
        ): Intent {
            val intent = Intent(context, SimpleWebViewActivity::class.java)
            intent.putExtra("com.parkeon-mpp.androidapp.urltoload", urlToLoad)
            intent.putExtra("loadWithOverviewMode", loadWithOverviewMode)

            return intent
        }
    }

    /**
     * Holds at most one pending file chooser callback between onShowFileChooser and
     * onNotification; null means no chooser is waiting for an answer.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null

    private fun initWebViews() {
        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                binding.loader.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Each finished load scrolls back to the top and hides the loader that
                // onPageStarted made visible.
                view.scrollTo(0, 0)
                binding.loader.visibility = View.GONE
            }

            // Every navigation is loaded into this same WebView and reported as handled, so links
            // never hand off to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                binding.webView.loadUrl(url)
                return true
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError,
            ) {
                // Proceeds only when the build's has_self_signed_certificate flag is true, the
                // primary error is an untrusted issuer, and no host mismatch, expired or
                // not-yet-valid error is also set.
                if (resources.getBoolean(R.bool.has_self_signed_certificate) &&
                    error.primaryError == SslError.SSL_UNTRUSTED &&
                    !error.hasError(SslError.SSL_IDMISMATCH) &&
                    !error.hasError(SslError.SSL_EXPIRED) &&
                    !error.hasError(SslError.SSL_NOTYETVALID)
                ) {
                    handler.proceed()
                }
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                mWebView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // A callback that is still waiting is completed with null first, so the page that
                // opened it gets an answer before the new one replaces it.
                uploadMessage?.onReceiveValue(null)
                uploadMessage = filePathCallback
                val intent = fileChooserParams.createIntent()

                // If no app can handle the chooser intent, the stored callback is dropped and
                // false tells the WebView that no chooser was shown.
                try {
                    getWebViewActivityResult.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    uploadMessage = null
                    return false
                }

                return true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleWebviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        binding.webView.setBackgroundColor(Color.TRANSPARENT)

        ParkeonUtils.setupWebView(binding.webView)
        initWebViews()
        binding.webView.webViewClient = webViewClient
        intent.getStringExtra("com.parkeon-mpp.androidapp.urltoload")?.let { url ->
            binding.webView.loadUrl(
                if (url.endsWith(".pdf"))
                    "http://docs.google.com/gview?embedded=true&url=$url"
                else
                    url
            )
        }

        // One flag drives both settings, so overview mode and wide viewport are always on or off
        // together.
        intent.getBooleanExtra("loadWithOverviewMode", false).apply {
            binding.webView.settings.loadWithOverviewMode = this
            binding.webView.settings.useWideViewPort = this
        }
    }

    override fun onNotification(id: Int, o: Any?) {
        super.onNotification(id, o)
        when (id) {
            // The payload is cast to ActivityResult, and parseResult turns it into the chosen
            // URIs, or null when the result code is not OK.
            76 -> {
                val result = o as ActivityResult

                // With no pending callback, the result is ignored.
                val uploadMessage = uploadMessage ?: return

                val results = WebChromeClient.FileChooserParams.parseResult(
                    result.resultCode,
                    result.data,
                )
                uploadMessage.onReceiveValue(results)

                // Clearing the field after delivery stops the next onShowFileChooser from sending
                // null to a callback that has already been answered.
                this.uploadMessage = null
            }
        }
    }

    override fun onAuthSuccess() {
        // nothing
    }

    override fun onStart() {
        super.onStart()
        setDefaultToolbar(binding.toolbar.root, true)
    }
}
