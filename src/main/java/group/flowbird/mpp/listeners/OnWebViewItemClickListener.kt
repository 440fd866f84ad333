package group.flowbird.mpp.listeners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.utils.NavigationUtils
import java.util.Locale

/**
 * Opens a link: mail and phone links in their app, PDF files through the download (or
 * [pdfDetectedBehavior] when given), anything else in the app's web view. The link is [url], or
 * the string [urlResId]; with [isURLFormat] that string is a format taking the device language.
 */
open class OnWebViewItemClickListener(
    private val context: Context,
    private val url: String? = null,
    @StringRes private val urlResId: Int = 0,
    private val isURLFormat: Boolean = false,
    private val pdfDetectedBehavior: (() -> Unit)? = null,
    private val loadWithOverviewMode: Boolean = false,
) {

    private fun resolveUrl(): String? = url ?: urlResId.takeIf { it != 0 }?.let {
        val value = context.getString(it)
        if (isURLFormat) String.format(value, Locale.getDefault().language) else value
    }

    open fun onClick() {
        val link = resolveUrl()?.takeIf { it.isNotBlank() } ?: return
        when {
            link.startsWith("mailto:") || link.startsWith("tel:") -> try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                // No app can take the link: the tap does nothing.
            }
            NavigationUtils.isPdfUrl(link) -> pdfDetectedBehavior?.invoke()
                ?: (context as? AbstractActivity)?.let { NavigationUtils.startDownloadPdfByUrl(it, link) }
            else -> context.startActivity(SimpleWebViewActivity.getIntent(context, link, loadWithOverviewMode))
        }
    }

    class Builder(private val context: Context) {
        private var url: String? = null
        private var loadWithOverviewMode = false

        fun setUrl(url: String?) = apply { this.url = url }

        fun setLoadWithOverviewMode(loadWithOverviewMode: Boolean) = apply { this.loadWithOverviewMode = loadWithOverviewMode }

        fun build() = OnWebViewItemClickListener(context, url, loadWithOverviewMode = loadWithOverviewMode)
    }
}
