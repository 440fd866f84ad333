/*
 * InputFilter that removes every character of the inserted range whose single-character string
 * fully matches the pattern.
 */
package app.callbacks;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {

    public final Pattern pattern;

    public PatternInputFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final CharSequence filter(CharSequence source,
                                     int start,
                                     int end,
                                     Spanned dest,
                                     int dstart,
                                     int dend) {
        // Spannable input is edited in a copy so spans on the kept characters survive; this branch
        // returns the copy even when nothing was removed.
        if (source instanceof Spannable) {

            SpannableStringBuilder sb = new SpannableStringBuilder(source, start, end);

            // Walking backward keeps the indexes of unvisited characters valid after a deletion,
            // and i - start maps source positions into the copy. With source "a1b2", start 0, end
            // 4 and pattern \d, deleting index 3 and then index 1 leaves "ab".
            for (int i = end - 1; i >= start; i--) {

                if (pattern.matcher(Character.toString(source.charAt(i))).matches()) {
                    // Strip current character from the copy
                    sb.delete(i - start, i - start + 1);
                }
            }

            return sb;

        } else {

            StringBuilder sb = new StringBuilder();

            boolean isChanged = false;

            for (int i = start; i < end; i++) {

                char c = source.charAt(i);

                if (pattern.matcher(Character.toString(c)).matches()) {
                    isChanged = true;
                } else {
                    sb.append(c);
                }
            }

            // Null tells the framework to accept the input unchanged; otherwise the filtered text
            // replaces it.
            return (isChanged) ? sb.toString() : null;
        }
    }
}
