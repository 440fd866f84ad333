/*
 * Tests PatternInputFilter on a real EditText whose pattern matches digits. Plain text loses every
 * digit. Styled text loses them too, and its span is moved to the shortened positions.
 */
package app.callbacks

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.EditText
import java.util.regex.Pattern
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PatternInputFilterTest {

    /**
     * Each test gets a fresh field. setText passes through the field's filters, so no typing is
     * needed.
     */
    private fun digitFreeField() = EditText(RuntimeEnvironment.getApplication()).apply {
        filters = arrayOf(PatternInputFilter(Pattern.compile("[0-9]")))
    }

    @Test
    fun plainInputLosesTheMatchingCharacters() {
        val field = digitFreeField()
        field.setText("a1b22c3")
        assertEquals("abc", field.text.toString())
    }

    @Test
    fun styledInputLosesTheMatchingCharactersAndKeepsItsStyle() {
        val field = digitFreeField()
        val styled = SpannableString("x9y8z")
        styled.setSpan(StyleSpan(Typeface.BOLD), 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        field.setText(styled)
        val text = field.text
        assertEquals("xyz", text.toString())
        val span = text.getSpans(0, text.length, StyleSpan::class.java).single()
        // The bold span covered "y8z", offsets 2 to 5. Dropping the 9 and the 8 leaves "yz" at
        // offsets 1 to 3.
        assertEquals(1, text.getSpanStart(span))
        assertEquals(3, text.getSpanEnd(span))
    }
}
