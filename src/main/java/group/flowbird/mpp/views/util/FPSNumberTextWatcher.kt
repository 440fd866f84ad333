/*
 * A TextWatcher that keeps the input shaped as a colored prefix plus a space, followed by a last
 * part whose spaces FineLegalIdLastPartFormatter places. On each user edit onTextChanged rewrites
 * the whole text with setText. The isUpdating flag makes the nested call caused by that rewrite
 * skip formatting. A lost prefix is put back; a removal at a space offset also drops the character
 * before it; any other change is just reformatted. Afterwards the cursor is shifted one step for a
 * change in length, and the fragment re-checks its find button on every call.
 */
package group.flowbird.mpp.views.util

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.more.FineSearchFragment

open class FPSNumberTextWatcher(
    private val fineSearchFragment: FineSearchFragment,
    private val textInputField: TextInputLayout,
    var selectedPrefix: String,
) : TextWatcher {

    companion object {
        /**
         * Index where the input is cut before the last part goes to the formatter.
         */
        const val CITY_PREFIX_LENGTH = 14
    }

    /**
     * True while this watcher is rewriting the text.
     */
    private var isUpdating = false
    private val lastPartFormatter = FineLegalIdLastPartFormatter()
    /**
     * Turns last-part positions into full-text indexes: position 3 becomes 3 + 14 + 1 = 18, since
     * the prefix and one space come first.
     */
    private val spaceOffsets by lazy {
        arrayListOf<Int>().apply {
            FineLegalIdLastPartFormatter.lastPartFpsNumberSpacePositions.forEach {
                // 1 - left space padding
                add(it + CITY_PREFIX_LENGTH + 1)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(changedText: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text is ignored, and the find button is not re-checked either.
        if (changedText == null) return

        if (!isUpdating) {
            isUpdating = true
            Log.d("FPSNumberTextWatcher", "start $start")
            when {
                changedText.lacksPrefix() -> changedText.replacePrefix()
                // count == 0 means characters were removed; the character just before start is
                // then removed as well, so one backspace over a space also erases the character in
                // front of it.
                count == 0 && start in spaceOffsets -> changedText.removeRange(start - 1, start).applyText()
                else -> changedText.applyText()
            }
            isUpdating = false
        }

        // Also reached from the nested call triggered by setText, so the check follows every
        // rewrite.
        fineSearchFragment.checkFindButtonEnability()
    }

    private fun CharSequence.replacePrefix() {
        // Text before the first space is swapped for selectedPrefix: "XYZ 123" becomes
        // selectedPrefix + " 123". With no space after index 0 only the prefix is kept.
        val preceedingSpaceIndex = indexOf(" ")
        val textToApply = if (preceedingSpaceIndex > 0) {
            replaceRange(0, preceedingSpaceIndex, selectedPrefix)
        } else {
            selectedPrefix
        }
        textToApply.applyText()
        // The cursor moves to the end only when a space was found after index 0.
        restoreCursor(preceedingSpaceIndex)
    }

    private fun buildPrefixSpan(cityPrefix: String): SpannableStringBuilder {
        val colored = ResourcesCompat.getColor(textInputField.resources, R.color.common_c8, null)
        val prefixSpan = ForegroundColorSpan(colored)
        // The span covers the trailing space; SPAN_EXCLUSIVE_EXCLUSIVE keeps appended text
        // uncolored.
        val finalText = SpannableStringBuilder("$cityPrefix ")
        finalText.setSpan(prefixSpan, 0, finalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return finalText
    }

    private fun buildFormattedText(originalString: CharSequence): SpannableStringBuilder {
        val formattedLastPart = lastPartFormatter.locateSpaces(originalString.subSequence(CITY_PREFIX_LENGTH, originalString.length).toString())

        val finalText = buildPrefixSpan(selectedPrefix)
        finalText.append(formattedLastPart)
        return finalText
    }

    private fun CharSequence.lacksPrefix(): Boolean = !contains(selectedPrefix)

    /**
     * Rebuilds the text as the colored prefix followed by the formatted last part and adjusts the cursor.
     */
    private fun CharSequence.applyText() {
        // Up to CITY_PREFIX_LENGTH characters leave only the prefix and its space, dropping the
        // rest.
        val finalText: SpannableStringBuilder = if (length <= CITY_PREFIX_LENGTH) {
            buildPrefixSpan(selectedPrefix)
        } else {
            buildFormattedText(this)
        }
        // Read before setText, which moves the cursor.
        val beforeSelection = textInputField.editText?.selectionEnd ?: 0
        textInputField.editText?.setText(finalText, TextView.BufferType.SPANNABLE)
        adjustSelection(textInputField, this, finalText, beforeSelection)
    }

    /**
     * fix cursor position on space char deletion within text
     */
    private fun adjustSelection(
        layout: TextInputLayout,
        beforeText: CharSequence,
        correctedText: SpannableStringBuilder,
        beforeSelection: Int,
    ) {
        val beforeTextLength = beforeText.length
        val afterTextLength = correctedText.length
        // cursor was moved to next position after space added
        val newSelection = when {
            // The step is one either way, whatever the size of the change: a cursor at 20 goes to
            // 21 if formatting made the text longer.
            afterTextLength > beforeTextLength -> beforeSelection + 1
            // cursor was moved one char back after space deletion
            afterTextLength < beforeTextLength -> beforeSelection - 1
            else -> beforeSelection
        }
        Log.d(
            "FPSNumberTextWatcher",
            "beforeSelection $beforeSelection " + "beforeText $beforeText newSelection $newSelection correctedText $correctedText"
        )
        // An out-of-range position falls back to the last index, or 0 when the text is empty.
        try {
            layout.editText?.setSelection(newSelection)
        } catch (ex: IndexOutOfBoundsException) {
            layout.editText?.setSelection(layout.editText?.text?.takeIf { it.isNotEmpty() }?.lastIndex ?: 0)
        }
    }

    private fun restoreCursor(beforePrefixLength: Int) {
        if (beforePrefixLength > 0) {
            // set back cursor end of text after text formatting w/ selectedPrefix
            val finalCursorPosition = textInputField.editText?.text?.length ?: CITY_PREFIX_LENGTH
            try {
                textInputField.editText?.setSelection(finalCursorPosition)
            } catch (ex: IndexOutOfBoundsException) {
                textInputField.editText?.setSelection(textInputField.editText?.text?.takeIf { it.isNotEmpty() }?.lastIndex ?: 0)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
