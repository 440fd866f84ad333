package map.ui;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.ui.AnimationUtil;

/**
 * This task moves the passed {@link Marker} to the passed destination
 * using linear interpolation.
 */
public final class MarkerMoveAnimation implements Runnable {
    public final long startTime;
    public final Interpolator interpolator;
    public final Marker marker;
    public final AnimationUtil.LatLngInterpolator.Linear latLngInterpolator;
    public final LatLng fromPosition;
    public final LatLng toPosition;
    public final Handler handler;
    public float fraction;

    /**
     * startTime must come from SystemClock.uptimeMillis(), because run() measures elapsed time
     * against that clock.
     */
    public MarkerMoveAnimation(long startTime, AccelerateDecelerateInterpolator interpolator, Marker marker,
                        AnimationUtil.LatLngInterpolator.Linear latLngInterpolator,
                        LatLng fromPosition, LatLng toPosition, Handler handler) {
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.marker = marker;
        this.latLngInterpolator = latLngInterpolator;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.handler = handler;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // The move lasts 2000 ms. At 500 ms after startTime the fraction is 0.25, and at 2000 ms
        // or later it is held at 1.
        float t = elapsed / 2000.0f;
        fraction = Math.min(t, 1f);

        // Apply the interpolator to the elapsed fraction of the animation
        float interpolatedFraction = interpolator.getInterpolation(fraction);

        // Interpolate the position using the current fraction
        LatLng position = latLngInterpolator.interpolate(interpolatedFraction, fromPosition, toPosition);
        marker.setPosition(position);

        // Reposting every 16 ms gives roughly 60 updates a second. Once fraction reaches 1, the
        // last position is set and nothing more is posted.
        if (fraction < 1f) {
            // Post this task again until the animation is complete
            handler.postDelayed(this, 16L);
        }
    }
}
