/*
 * Static methods that pass straight through to android.text.Html, parsing HTML into a Spanned with
 * or without image and tag handlers, and turning a Spanned back into HTML; DoNotInline asks the
 * optimizer to keep each call inside its own method.
 */
package app.text.compat;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.DoNotInline;

public abstract class HtmlCompatApi {

    @DoNotInline
    public static Spanned parseHtml(String html, int flags) {
        return Html.fromHtml(html, flags);
    }

    @DoNotInline
    public static Spanned parseHtmlWithHandlers(
            String html,
            int flags,
            Html.ImageGetter imageGetter,
            Html.TagHandler tagHandler
    ) {
        return Html.fromHtml(html, flags, imageGetter, tagHandler);
    }

    @DoNotInline
    public static String toHtml(Spanned text, int options) {
        return Html.toHtml(text, options);
    }
}
