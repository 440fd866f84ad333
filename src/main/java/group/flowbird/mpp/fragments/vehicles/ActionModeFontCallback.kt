/*
 * Restyles an action mode's title with a downloaded font once the font request succeeds.
 */
package group.flowbird.mpp.fragments.vehicles

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import androidx.appcompat.view.ActionMode
import androidx.core.provider.FontsContractCompat
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan

/** Sets the action mode's title in the brand font once it is downloaded. */
class ActionModeFontCallback(
    private val actionMode: ActionMode,
    private val fontFamily: String
) : FontsContractCompat.FontRequestCallback() {

    override fun onTypefaceRetrieved(typeface: Typeface) {
        // A null title leaves the action mode unchanged. Otherwise the span covers the whole title
        // and the title is set again as that SpannableString.
        val title = SpannableString(actionMode.title ?: return)
        title.setSpan(WhitebrandingTypefaceSpan(fontFamily, typeface), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionMode.title = title
    }
}
