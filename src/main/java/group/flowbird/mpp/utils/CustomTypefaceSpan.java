/*
 * Applies one fixed Typeface to the text it spans, setting it on the paint both when text is
 * measured and when it is drawn, so layout widths match the rendered glyphs.
 */
package group.flowbird.mpp.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
    }

    @Override public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

}
