/*
 * Shows or hides a shared header TextView for account screens, driven by a string resource id that
 * subclasses may override. After the base view setup, onViewCreated looks up the view with id
 * header. If headerStringResId is set, the header gets the translated text and the black100 colour
 * and is made visible. Otherwise it is hidden.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseDownloadPdfFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

@StabilityInferred(parameters = 1)
abstract class HeaderAbstractFragment  : BaseDownloadPdfFragment() {
    @StringRes
    override val headerStringResId: Int? = null

    private fun bindHeaderText() {
        // On a layout without a header view this is null, and every safe call below then does
        // nothing.
        val header = view?.findViewById<TextView?>(R.id.header)

        // A null resource id hides the header. Subclasses show one by overriding
        // headerStringResId.
        headerStringResId?.let { resId ->
            header?.text = getTranslatedString(resId)
            header?.applyTextColor(uiParams.black100)
            header?.visibility = View.VISIBLE
        } ?: run {
            header?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeaderText()
    }
}
