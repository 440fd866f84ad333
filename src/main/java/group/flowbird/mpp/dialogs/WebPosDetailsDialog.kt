package group.flowbird.mpp.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Base64
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter

/**
 * A zone's tariff details (HTML sent base64-encoded) with the choice to park there (notification 2
 * with the zone, as a plain tap on a zone without details does).
 */
class WebPosDetailsDialog(private val pos: Pos? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity as AbstractActivity
        // Recreated without its zone (e.g. after a process restart): nothing to show.
        if (pos == null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        val webView = WebView(activity).apply {
            val html = pos.details?.let { String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8) }.orEmpty()
            loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
        return AlertDialog.Builder(activity)
            .setTitle(pos.label)
            .setView(webView)
            .setPositiveButton(activity.getTranslatedString(R.string.LIC_OK), DialogClickListener(this, activity, 1))
            .setNegativeButton(activity.getTranslatedString(R.string.close), DialogButtonClickListener(5))
            .create()
    }

    companion object {
        @JvmStatic
        fun onDialogButtonClick(dialog: WebPosDetailsDialog, activity: AbstractActivity, dialogInterface: DialogInterface, which: Int) {
            dialog.pos?.let { NotificationCenter.notify(2, it) }
            dialogInterface.dismiss()
        }

        @JvmStatic
        fun onDismissButtonClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}
