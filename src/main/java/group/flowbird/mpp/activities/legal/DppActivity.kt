package group.flowbird.mpp.activities.legal

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.SimpleWebviewBinding
import group.flowbird.mpp.utils.ParkeonUtils

/**
 * Shows the data privacy policy. Once the page has loaded the policy counts as read, so leaving
 * returns RESULT_OK and the registration form ticks its privacy box. It shows before any sign-in.
 */
class DppActivity : AbstractActivity() {

    private lateinit var binding: SimpleWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ParkeonUtils.setupWebView(binding.webView)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                setResult(RESULT_OK)
            }
        }
        intent.getStringExtra("com.parkeon-mpp.androidapp.urltoload")?.let { binding.webView.loadUrl(it) }
    }
}
