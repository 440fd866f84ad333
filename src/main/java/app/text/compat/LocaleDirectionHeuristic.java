/*
 * Text direction heuristic whose fallback follows the default locale: the base asks the detector
 * passed as state, and when it gives no answer, isDefaultRtl checks whether the current default
 * locale lays out right-to-left. The shared DEFAULT instance has a null state, so it never
 * inspects the text and its answer comes from the locale alone.
 */
package app.text.compat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.google.android.material.progressindicator.DrawingDelegate.ActiveIndicator;

import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Locale;

public final class LocaleDirectionHeuristic extends DirectionHeuristicBase {

    public static final LocaleDirectionHeuristic DEFAULT = new LocaleDirectionHeuristic(null);

    /**
     * The state reaches the base's Object constructor unchecked; isRtl later casts it to
     * DirectionDetector, so it has to be a DirectionDetector or null.
     */
    public LocaleDirectionHeuristic(final Object state) {
        super(state);
    }

    @Override
    public boolean isDefaultRtl() {
        // The locale is read on every call rather than cached, so a change of the default locale
        // takes effect at the next check.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL;
    }

    // The remaining members are not used by direction heuristics.

    @Override
    public void visitTypeVariable(TypeVariable<?> typeVariable) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visitWildcard(WildcardType wildcardType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawWave(Canvas canvas, Paint activePaint, float waveAmplitude, float waveLength, int gap, int waveSize, int gapCompensation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawTrack(Canvas canvas, Paint trackPaint, int startX, int endX) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawActiveIndicator(Canvas canvas, Paint activePaint, ActiveIndicator activeIndicator, int gapCompensation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawIndicator(Canvas canvas, Rect bounds, float fraction, boolean b1, boolean b2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPreferredHeight() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPreferredWidth() {
        throw new UnsupportedOperationException();
    }
}
