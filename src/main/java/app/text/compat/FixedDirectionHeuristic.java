/*
 * Text direction heuristic with a fixed fallback: its detector becomes the base's state, and
 * whenever the detector is null or reports an unknown direction the base returns the boolean given
 * here. For example, with BidiDetector.FIRST_STRONG and defaultRtl true, a range made only of
 * digits and spaces is reported as right-to-left, while one starting with a Latin letter is
 * left-to-right.
 */
package app.text.compat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.material.progressindicator.DrawingDelegate.ActiveIndicator;

import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public final class FixedDirectionHeuristic extends DirectionHeuristicBase {

    /**
     * Returned by isDefaultRtl, so it decides only the ranges the detector cannot settle.
     */
    public final boolean defaultRtl;

    public FixedDirectionHeuristic(final DirectionDetector detector, boolean defaultRtl) {
        // The detector goes to the base's Object constructor, so null is accepted and makes every
        // check return defaultRtl.
        super(detector);
        this.defaultRtl = defaultRtl;
    }

    @Override
    public boolean isDefaultRtl() {
        return defaultRtl;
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
