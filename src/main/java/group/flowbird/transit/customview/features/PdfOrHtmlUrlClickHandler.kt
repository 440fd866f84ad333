package group.flowbird.transit.customview.features

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import group.flowbird.mpp.activities.SimpleWebViewActivity
import javax.inject.Inject

/**
 * A PDF link goes to the device's viewer (falling back to the web view when none is installed);
 * any other link opens in the app's web view. Taps are ignored once the screen is no longer started.
 */
class PdfOrHtmlUrlClickHandler @Inject constructor(
    private val context: Context,
    private val lifecycle: Lifecycle
) : OnUrlClickHandler {

    override fun onUrlClick(url: String) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        if (Uri.parse(url).path?.endsWith(".pdf", ignoreCase = true) == true) {
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf")
            try {
                context.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                // no PDF viewer: shown in the web view below
            }
        }
        context.startActivity(SimpleWebViewActivity.getIntent(context, url))
    }
}
