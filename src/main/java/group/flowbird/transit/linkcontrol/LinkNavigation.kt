package group.flowbird.transit.linkcontrol

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle

/**
 * Opens a link of a product: web pages in the app ([openInApp]), documents and other schemes
 * (mail, phone, stores) in the app that handles them, while [lifecycle] is at least started.
 */
class LinkNavigation(private val context: Context, private val lifecycle: Lifecycle) {

    fun navigate(url: String, openInApp: () -> Unit) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val uri = Uri.parse(url)
        val isWebPage = uri.scheme.equals("http", true) || uri.scheme.equals("https", true)
        if (isWebPage && !uri.path.orEmpty().endsWith(".pdf", true)) {
            openInApp()
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            openInApp()
        }
    }
}
