/*
 * Replays the card page's GET requests over http or https through the given OkHttp client, with
 * the WebView's headers and its user agent, and hands the result back as a WebResourceResponse.
 * The user agent is read once on the WebView's thread: readUserAgent posts runOnWebView and blocks
 * until that sets the shared field or two seconds pass. Any failure becomes an empty response plus
 * a blocked callback.
 */
package group.flowbird.mpp.utils.pinning

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import group.flowbird.mpp.interfaces.BankingCardWebViewClient
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.payments.DataProcessJSI
import java.io.ByteArrayInputStream
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads the card pages' GET requests through the pinned [httpClient], so a page whose certificate
 * does not match the pins is blocked and reported to the listener.
 */
class SecureWebViewClient(
    httpClient: OkHttpClient,
    paymentProvider: PaymentProvider,
    listener: BankingCardProcessingListener? = null,
    javaScriptInterface: DataProcessJSI? = null,
    screenManager: ScreenManager?,
    onHideProgressDialog: (() -> Unit)? = null,
) : BankingCardWebViewClient(httpClient, paymentProvider, listener, javaScriptInterface, screenManager, onHideProgressDialog) {

    /**
     * Volatile because runOnWebView writes it on the UI thread while shouldInterceptRequest reads
     * it on the WebView's request thread.
     */
    @Volatile
    private var userAgent: String? = null

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url ?: return null
        if (request.method != "GET" || (url.scheme != "https" && url.scheme != "http")) {
            return super.shouldInterceptRequest(view, request)
        }
        // Only the first intercepted request waits; later ones reuse the stored value, or wait
        // again if the earlier two-second wait ended without one.
        if (userAgent == null) readUserAgent(view)
        return try {
            // When the provider's check returns true, null lets the WebView load the URL itself,
            // outside this client.
            if (paymentProvider.webViewRequestInterception(view, request, javaScriptInterface, httpClient)) return null
            val builder = Request.Builder().url(url.toString())
            request.requestHeaders.forEach { (name, value) -> builder.header(name, value) }
            userAgent?.let { builder.header("User-Agent", it) }
            val response = httpClient.newCall(builder.build()).execute()
            val body = response.body
            val mediaType = body?.contentType()
            val bytes = body?.bytes() ?: ByteArray(0)
            // An empty reason phrase becomes OK, since WebResourceResponse does not accept an
            // empty one; a missing body becomes an empty stream.
            val reason = response.message.ifEmpty { "OK" }
            // Repeated header values are joined with commas, because WebResourceResponse takes one
            // value per name.
            val headers = response.headers.toMultimap().mapValues { it.value.joinToString(",") }
            WebResourceResponse(
                mediaType?.let { "${it.type}/${it.subtype}" } ?: "text/html",
                mediaType?.charset()?.name() ?: "UTF-8",
                response.code, reason, headers, ByteArrayInputStream(bytes),
            ).also { listener?.onWebResourceLoaded(view, url.toString(), it) }
        } catch (ex: Exception) {
            // Any exception, a certificate that fails the pins among them, blocks the page: the
            // listener is told and the WebView gets an empty plain-text body.
            listener?.onOnWebResourceBlocked(view, ex)
            WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream(ByteArray(0)))
        }
    }

    /** The user agent is read on the WebView's thread; the request waits for it (at most 2 s). */
    private fun readUserAgent(view: WebView) {
        val done = Ref.BooleanRef()
        view.post { runOnWebView(view, done, this) }
        synchronized(done) {
            val end = System.currentTimeMillis() + 2000
            while (!done.element && System.currentTimeMillis() < end) (done as Object).wait(100)
        }
    }

    companion object {
        @JvmStatic
        fun runOnWebView(webView: WebView, done: Ref.BooleanRef, client: SecureWebViewClient) {
            client.userAgent = webView.settings.userAgentString
            synchronized(done) {
                done.element = true
                (done as Object).notifyAll()
            }
        }
    }
}
