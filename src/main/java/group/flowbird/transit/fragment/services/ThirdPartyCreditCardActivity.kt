/*
 * Web view host for an operator's card page. getIntent packs the URL, the match URL, optional
 * redirection data and two further values into extras. onCreate reads them and loads or posts the
 * page. Both web view callbacks pass each new address to finishIfMatched, which returns RESULT_OK
 * with the success flag once an address begins with the match URL.
 */
package group.flowbird.transit.fragment.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.TransitThirdPartyCreditCardBinding

/**
 * The operator's card page in a web view. The page is posted [KEY_REDIRECTION_DATA] when it has
 * some, else simply loaded. Reaching an address that starts with the match URL ends the screen
 * with "is_success_update_credit_card" set; leaving it before that cancels.
 */
class ThirdPartyCreditCardActivity : AuthenticatedActivity() {

    private lateinit var binding: TransitThirdPartyCreditCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransitThirdPartyCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDefaultToolbar(binding.toolbar.root, true)

        // Without a URL the activity finishes at once and sets no result.
        val url = intent.getStringExtra(KEY_URL) ?: return finish()
        val matchUrl = intent.getStringExtra(KEY_MATCH_URL)
        with(binding.transitCreditCardWebview) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // Returning true for a matched address stops the web view from loading it while
                // the activity finishes; any other address loads normally.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    finishIfMatched(request.url.toString(), matchUrl)

                // Catches matches that never reach shouldOverrideUrlLoading, such as POST requests
                // and the page first loaded by the app.
                override fun onPageStarted(view: WebView, pageUrl: String, favicon: android.graphics.Bitmap?) {
                    finishIfMatched(pageUrl, matchUrl)
                }
            }
            val postData = intent.getStringExtra(KEY_REDIRECTION_DATA)
            // Redirection data is sent as the UTF-8 bytes of the string in a POST; without it the
            // page is loaded with a plain GET.
            if (postData != null) postUrl(url, postData.toByteArray()) else loadUrl(url)
        }
    }

    private fun finishIfMatched(pageUrl: String, matchUrl: String?): Boolean {
        // A null or empty match URL never matches. The isFinishing check stops a second setResult
        // and finish when both callbacks see the same address.
        if (matchUrl.isNullOrEmpty() || !pageUrl.startsWith(matchUrl) || isFinishing) return false
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SUCCESS, true))
        finish()
        return true
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_MATCH_URL = "match_url"
        private const val KEY_REDIRECTION_DATA = "redirection_data"
        private const val KEY_REDIRECTION_VERSION = "redirection_version"
        private const val KEY_IS_FINALIZATION = "is_finalization"
        private const val KEY_SUCCESS = "is_success_update_credit_card"

        /**
         * The extra keys are the private constants above, so callers must build the intent here.
         */
        fun getIntent(
            context: Context,
            url: String?,
            matchUrl: String?,
            redirectionData: String?,
            redirectionVersion: String?,
            isFinalization: Boolean = true
        ): Intent = Intent(context, ThirdPartyCreditCardActivity::class.java)
            .putExtra(KEY_URL, url)
            .putExtra(KEY_MATCH_URL, matchUrl)
            .putExtra(KEY_REDIRECTION_DATA, redirectionData)
            .putExtra(KEY_REDIRECTION_VERSION, redirectionVersion)
            .putExtra(KEY_IS_FINALIZATION, isFinalization)
    }
}
