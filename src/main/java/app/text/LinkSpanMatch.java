/*
 * Mutable holder pairing a URL span and URL with its text offsets.
 */
package app.text;

import android.text.style.URLSpan;

public final class LinkSpanMatch {
    public int end;
    public URLSpan span;
    public int start;
    public String url;
}
