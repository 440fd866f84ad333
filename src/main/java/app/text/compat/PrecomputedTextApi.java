/*
 * Hands back a PrecomputedText as a Spannable; the plain upcast works because PrecomputedText
 * implements Spannable.
 */
package app.text.compat;

import android.text.PrecomputedText;
import android.text.Spannable;

import androidx.annotation.DoNotInline;

public abstract class PrecomputedTextApi {

    @DoNotInline
    public static Spannable asSpannable(PrecomputedText text) {
        return text;
    }
}
