/*
 * Input filter that builds the text an edit would produce and rejects the edit when its decimal
 * part is too long or not numeric.
 */
package group.flowbird.mpp.utils

import android.text.InputFilter
import android.text.Spanned

/** Refuses an edit that would leave more than [digitsAfterSeparator] digits after the "." or ",". */
class DecimalDigitsInputFilter(private val digitsAfterSeparator: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val separator = result.indexOfFirst { it == '.' || it == ',' }
        // Without a separator, any edit passes.
        if (separator < 0) return null
        val decimals = result.substring(separator + 1)
        // With two digits allowed, "12.3" plus "4" gives "12.34" and is kept (null). "12.345"
        // returns "", which drops the edit.
        return if (decimals.length > digitsAfterSeparator || decimals.any { !it.isDigit() }) "" else null
    }
}
