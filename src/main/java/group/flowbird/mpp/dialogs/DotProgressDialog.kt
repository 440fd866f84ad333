/*
 * Shows a waiting spinner dialog whose title can be set from a string resource or from text,
 * translated through DynamicViewUtils. Both setTitle overloads end in the CharSequence one, which
 * writes into a lazily found title view and uses a default translated title when given null.
 */
package group.flowbird.mpp.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils

@StabilityInferred(parameters = 0)
class DotProgressDialog(context: Context) : Dialog(context) {

    private var titleView: TextView? = null

    /**
     * Looks up the title view once and caches it.
     */
    private val getTitleView: TextView?
        get() {
            // Only a non-null lookup result is cached, so if the view cannot be found yet (for
            // example before the content view exists), the lookup is tried again on the next call.
            if (titleView == null) {
                titleView = findViewById<TextView>(R.id.tv_waiting_progress_spinner_title)
            }
            return titleView
        }

    override fun setTitle(@StringRes titleId: Int) {
        setTitle(DynamicViewUtils.getTranslatedText(context, titleId, null))
    }

    override fun setTitle(title: CharSequence?) {
        getTitleView?.text = title
            ?: DynamicViewUtils.getTranslatedText(
                context,
                defaultTitleId,
                null
            )
    }

    companion object {
        private const val defaultTitleId = R.string.waiting_progress_spinner_default_title
    }
}
