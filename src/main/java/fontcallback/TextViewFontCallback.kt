package fontcallback

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.provider.FontsContractCompat

/**
 * Applies a downloaded font to a text view, keeping the view's bold/italic style.
 */
open class TextViewFontCallback(private val textView: TextView) : FontsContractCompat.FontRequestCallback() {
    override fun onTypefaceRetrieved(typeface: Typeface?) {
        typeface ?: return
        textView.setTypeface(typeface, textView.typeface?.style ?: Typeface.NORMAL)
    }
}
