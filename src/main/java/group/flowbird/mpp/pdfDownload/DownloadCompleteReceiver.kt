/*
 * Waits for DownloadManager completion broadcasts and acts on just one download ID: it looks up
 * that download's content URI, passes it to the callback when the lookup is not null, then
 * unregisters itself from the application context.
 */
package group.flowbird.mpp.pdfDownload

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class DownloadCompleteReceiver(
    private val downloadId: Long,
    val activity: AppCompatActivity,
    private val onDownloadedAction: ((Uri) -> Unit)? = null
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or a missing extra that defaults to 0, also returns here without
        // unregistering.
        if (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) != downloadId) {
            return
        }
        activity.apply {
            val downloadManager = this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.getUriForDownloadedFile(downloadId)?.let { uri ->
                onDownloadedAction?.invoke(uri)
            }
            context?.applicationContext?.unregisterReceiver(this@DownloadCompleteReceiver)
        }
    }

}
