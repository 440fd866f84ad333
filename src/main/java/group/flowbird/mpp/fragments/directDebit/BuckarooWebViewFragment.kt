/*
 * Hosts a WebView that loads the redirect URL from an IBanRedirect argument and watches each
 * navigation. RedirectWebViewClient hands checkout-host links, intent: links and URLs without an
 * http or https prefix back to the fragment through BankRedirectListener to be launched as
 * activities; everything else loads in the WebView. When a page finishes at the return URL built
 * in onViewCreated, the fragment moves to DirectDebitAccountFragment with the payment account uid.
 * Back presses walk the WebView history before popping the fragment back stack.
 */
package group.flowbird.mpp.fragments.directDebit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.BuckarooWebviewFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.directDebit.IBanRedirect
import keyutils.ColorKeyUtils

/**
 *This Fragment is to handle Iban Account's WebView
 */

class BuckarooWebViewFragment @JvmOverloads constructor(override val trackScreenNameResId: Int? = null) :
    ScreenTrackAbstractFragment(),
    BankRedirectListener,
    OnBackFragmentPressedActivity.OnBackFragmentPressed {

    /**
     * Assigned in onViewCreated before the first load, which onPageFinished relies on, since
     * reading it earlier would throw.
     */
    private lateinit var returnUrl: String
    private var banRedirect: IBanRedirect? = null

    private val webViewBinding: BuckarooWebviewFragmentBinding
        get() = binding as BuckarooWebviewFragmentBinding

    /**
     * WebView history takes priority over the fragment stack; with no history and an empty back
     * stack nothing happens here.
     */
    override fun onBackFragmentPressed() {
        webViewBinding.webView.run {
            if (canGoBack())
                goBack()
            else
                activity?.let {
                    val fragmentManager = it.supportFragmentManager
                    if (fragmentManager != null && fragmentManager.backStackEntryCount >= 1)
                        fragmentManager.popBackStack()
                }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BuckarooWebviewFragmentBinding.inflate(inflater, container, false)
    }

    override fun onOpenBankApp(intent: Intent) {
        activity?.startActivity(intent)
    }

    /**
     * Launch failures, such as no app handling the scheme, are swallowed, and the WebView stays on
     * its current page.
     */
    override fun onOpenBankAppWithUrl(url: String) {
        activity?.let {
            try {
                it.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                })
            } catch (e: Exception) {
                //doNothing
            }
        }
    }

    /**
     * Runs for every finished page and hides the progress dialog each time, but it navigates only
     * on an exact string match with returnUrl, so the same path with an added query string does
     * not count. A null banRedirect puts a null account uid in the bundle.
     */
    override fun onPageFinished(url: String?) {
        hideProgressDialog()
        if (returnUrl == url) {
            screenManager?.goToFragment(
                DirectDebitAccountFragment::class.java.canonicalName,
                Bundle().apply {
                    putString(
                        "payment_account",
                        banRedirect?.paymentAccountUid
                    )
                },
                true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity ?: return).let { activity ->

            if (activity is AbstractActivity) {
                activity.setDefaultToolbar(webViewBinding.toolbar.root, true)
            }
        }

        returnUrl = ColorKeyUtils.withPrefix(
            getTranslatedString(R.string.init_uri),
            getTranslatedString(R.string.return_path_completion_webpage)

        )
        // A missing or wrongly typed argument leaves banRedirect null, and a null redirectUrl
        // likewise skips loading, so the WebView stays empty.
        banRedirect = (arguments?.get("iban_redirect") as? IBanRedirect)

        banRedirect?.let {

            it.redirectUrl?.run {
                val webView = webViewBinding.webView
                webView.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                // The client is installed and the dialog shown before loadUrl, so the first
                // navigation and its onPageFinished already reach this fragment.
                webView.webViewClient = RedirectWebViewClient(this@BuckarooWebViewFragment)
                displayProgressDialog()
                webView.loadUrl(this)
            }
        }
    }

    class RedirectWebViewClient(private val listener: BankRedirectListener) : WebViewClient() {
        /**
         * Returns true when the URL has been handed off, which stops the WebView from loading it,
         * and false to let the WebView load it itself.
         */
        private fun handleExternalUrl(externalUrl: String?): Boolean {
            externalUrl?.let { url ->
                // Bank and app links are handed over to other apps instead of being loaded in the WebView
                if (Uri.parse(url).host?.contains("checkout.buckaroo.nl") == true) {
                    // If launching the checkout link throws ActivityNotFoundException, control
                    // falls through to return false and the WebView loads the page instead.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        listener.onOpenBankApp(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {

                    }
                } else if (url.startsWith("intent:", ignoreCase = true)) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // Only allow targets that a browser could open
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing the explicit component and selector makes the parsed intent
                        // resolve only by matching, and the BROWSABLE category limits that match
                        // to activities that declare it.
                        intent.component = null
                        intent.selector = null
                        listener.onOpenBankApp(intent)
                    } catch (e: Exception) {

                    }
                    // Returns true even when parsing or launching failed, so the WebView never
                    // loads an intent: URL.
                    return true
                } else if (!url.contains("https://") && !url.contains("http://")) {
                    listener.onOpenBankAppWithUrl(url)
                    return true
                }
            }
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            listener.onPageFinished(url)
        }

        /**
         * The string overload serves releases before API 24 and the request overload below serves
         * later ones; both go through handleExternalUrl, so the same rules apply.
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, externalUrl: String?): Boolean {
            return handleExternalUrl(externalUrl)
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return handleExternalUrl(request?.url?.toString())
        }

    }

    companion object
}
