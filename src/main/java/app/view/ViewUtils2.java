/*
 * Static view helpers: a view's on-screen rectangle, a walk up the parent chain for an ancestor
 * with a given id, and mapping a value from an input range onto lerp.
 */
package app.view;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import app.text.StringConcat;

public abstract class ViewUtils2 {

    public static final RectF tempRect = new RectF();

    public static RectF getScreenBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        // A view at screen position (10, 20) measuring 100 by 50 gives left 10, top 20, right 110,
        // bottom 70.
        return new RectF(x, y, x + width, y + height);
    }

    public static View findAncestorById(int id, View descendant) {
        // The name is used only in the error message, but it is looked up before the walk even
        // when the search succeeds.
        String fullId = descendant.getResources().getResourceName(id);
        View view = descendant;
        do {
            if (view.getId() == id) {
                return view;
            }
            ViewParent parent = view.getParent();
            // A null parent, or the non-View parent above the top view, means no view on the path
            // matched, so the walk ends with IllegalArgumentException.
            if (!(parent instanceof View)) {
                throw new IllegalArgumentException(StringConcat.concat(fullId, " is not a valid ancestor"));
            }
            view = (View) parent;
        } while (true);
    }

    public static float lerp(float startValue, float endValue, float amount) {
        return com.google.android.libraries.places.internal.a_2.b(endValue, startValue, amount, startValue);
    }

    public static float mapRange(float startValue, float endValue, float inRangeStart, float inRangeEnd, float value, boolean clampZeroOne) {
        // When the flag is set and value lies outside 0 to 1, the range checks are skipped and the
        // raw value goes to lerp.
        if (clampZeroOne && (value < 0.0f || value > 1.0f)) {
            return lerp(startValue, endValue, value);
        }
        if (value < inRangeStart) {
            return startValue;
        }
        if (value > inRangeEnd) {
            return endValue;
        }
        // With input range 2 to 6 and value 3, lerp receives (3 - 2) / (6 - 2) = 0.25.
        return lerp(startValue, endValue, (value - inRangeStart) / (inRangeEnd - inRangeStart));
    }

    public static int mapRangeInt(float inRangeStart, int startValue, int endValue, float inRangeEnd, float value) {
        if (value < inRangeStart) {
            return startValue;
        }
        if (value > inRangeEnd) {
            return endValue;
        }
        // The int cast truncates the lerp result toward zero.
        return (int) lerp(startValue, endValue, (value - inRangeStart) / (inRangeEnd - inRangeStart));
    }

}
