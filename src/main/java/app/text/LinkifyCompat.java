/*
 * Static wrappers around the Linkify pattern overloads for a TextView and a Spannable.
 */
package app.text;

import android.text.Spannable;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.annotation.DoNotInline;

import java.util.regex.Pattern;

public abstract class LinkifyCompat {
    /**
     * DoNotInline keeps each platform call in its own method, so code shrinkers do not inline it
     * into callers.
     */
    @DoNotInline
    public static void addLinks(TextView textView, Pattern pattern, String defaultScheme, String[] schemes, Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        Linkify.addLinks(textView, pattern, defaultScheme, schemes, matchFilter, transformFilter);
    }

    @DoNotInline
    public static boolean addLinksToSpannable(Spannable spannable, Pattern pattern, String defaultScheme, String[] schemes, Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        // Linkify reports whether any link was added. The TextView variant drops that result.
        return Linkify.addLinks(spannable, pattern, defaultScheme, schemes, matchFilter, transformFilter);
    }
}
