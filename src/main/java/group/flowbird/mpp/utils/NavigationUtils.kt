/*
 * Helpers that either open a chooser dialog for a navigation app with a route, or download files,
 * PDFs in particular, through the system DownloadManager. startDownloadPdfByUrl builds a file name
 * from the app name and the last path segment of the URL. downloadFile then enqueues the request,
 * registers a DownloadCompleteReceiver for the completion broadcast and shows a toast. The URL
 * checks split on "." or "/" and keep the last piece.
 */
package group.flowbird.mpp.utils

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.dialogs.NavigationAppsDialog
import group.flowbird.mpp.pdfDownload.DownloadCompleteReceiver

object NavigationUtils {

    /**
     * toString returns the one-letter key, so turning a mode into a string yields that key, not
     * the constant name.
     */
    enum class NavigationMode(private val key: String) {
        DRIVING("d"),
        BICYCLING("b"),
        TWO_WHEELER("l"),
        WALKING("w");

        override fun toString(): String {
            return key
        }

    }

    private fun getFileExtension(filePath: String): String {
        val s = filePath.split(".")
        // For "a/b.pdf" this gives "pdf"; a path with no dot comes back whole.
        return if (s.isNotEmpty()) s[s.size - 1] else ""
    }

    /**
     * Shows a dialog to pick a navigation app for a route to the given place, walking by default.
     */
    fun showGoogleMapsWithRouteTo(
        context: FragmentActivity,
        latitude: Double,
        longitude: Double,
        navigationMode: NavigationMode = NavigationMode.WALKING
    ) {
        val dialog = NavigationAppsDialog()
        // The coordinates and the mode reach the dialog only through its arguments bundle.
        dialog.arguments = NavigationAppsDialog.getArguments(latitude, longitude, navigationMode)
        dialog.show(context.supportFragmentManager, NavigationAppsDialog::class.java.name)
    }

    /**
     * Starts downloading a file to the public Downloads folder.
     */
    fun downloadFile(appContext: Context, url: String, fileName: String, loadingMsg: String) {
        val uri = Uri.parse(url).normalizeScheme()
        val downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadReference = downloadManager.enqueue(
            DownloadManager.Request(uri)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(fileName)
        )

        // register download complete receiver
        val receiver = DownloadCompleteReceiver(downloadReference, appContext as AbstractActivity)
        // The receiver gets the id returned by enqueue, so it can tell this download apart.
        // appContext is cast to AbstractActivity just above, so callers must pass one.
        appContext.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        // notify that the download started
        Toast.makeText(appContext, loadingMsg, Toast.LENGTH_SHORT).show()
    }
    fun getEWalletRefundLink(context: Context): String {
        // Puts the two string resources directly after the https scheme, with no separator between
        // them.
        return "https://${context.getString(R.string.e_wallet_refund_redirect_link)}${context.getString(R.string.brand_domain)}"
    }

    fun getRemoteFileName(path: String): String {
        val list = path.split("/")
        // Keeps the text after the last "/", so "docs/receipt.pdf" gives "receipt.pdf"; a path
        // with no slash is returned whole.
        return list[list.size - 1]
    }

    fun isPdfUrl(url: String): Boolean {
        return if (!TextUtils.isEmpty(url)) {
            // The comparison ignores case, so "file.Pdf" also counts as a PDF.
            NavigationUtils.getFileExtension(url).equals("PDF", ignoreCase = true)
        } else false
    }

    fun startDownloadPdfByUrl(context: AbstractActivity, url: String?) {
        if (url == null) return

        val appName = context.getString(R.string.app_name)
        // For example, app name "App" and a URL ending in "/r.pdf" give "App_r.pdf", used as both
        // the download title and the saved file name.
        val fileName = appName + "_" + NavigationUtils.getRemoteFileName(url)

        downloadFile(
            context,
            url, fileName,
            String.format("%s %s", fileName, context.getTranslatedString(R.string.item_started_to_download))
        )
    }
}
