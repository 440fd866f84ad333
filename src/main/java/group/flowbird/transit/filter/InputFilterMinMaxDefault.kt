package group.flowbird.transit.filter

import android.text.InputFilter
import android.text.Spanned

class InputFilterMinMaxDefault(
    val min: Int,
    val max: Int,
    private val defaultValue: Int? = null
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence =
        try {
            // The resulting field is checked against max, and input that would exceed it is
            // rejected. A deletion gives an empty source, which does not parse.
            var input = source.toString().toInt()
            val result = (dest?.toString() ?: "").replaceRange(dstart, dend, source.toString().substring(start, end))
            if (result.toInt() > max) {
                ""
            } else if (input < min) {
                input += 1
                input.toString()
            } else {
                source.toString()
            }
        } catch (nfe: NumberFormatException) {
            // Unparseable input, including deletions, is replaced by defaultValue, or by min when
            // there is none.
            defaultValue?.toString() ?: min.toString()
        }
}
