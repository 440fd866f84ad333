// Stand-in for the Google Maps SDK's MapView (play-services-maps waits for Google Play services, which
// no host here has): the called members only. Hands its GoogleMap to getMapAsync callers, draws the
// map plainly (a background with a grid, the lines, each marker's icon and the open info window),
// pans on a drag and turns a tap into a marker, info-window or map click.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final int GRID_DP = 64;

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF infoWindowBounds = new RectF();
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> {
            if (!destroyed) callback.onMapReady(map);
        });
    }

    /**
     * These lifecycle calls do nothing, and onDestroy only blocks pending ready and idle
     * callbacks; the SDK's view needs them forwarded to start, resume and release the map.
     */
    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {
        destroyed = true;
    }

    /** The size of the map in pixels; the screen's until the view is laid out. */
    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.cameraMoved();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(236, 239, 226));
        Projection projection = map.getProjection();
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.rgb(214, 218, 204));
        Point origin = projection.toScreenLocation(new LatLng(0.0, 0.0));
        float step = GRID_DP * density;
        for (float x = ((origin.x % step) + step) % step; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = ((origin.y % step) + step) % step; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        for (Polyline line : map.polylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (path.isEmpty()) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        for (Marker marker : map.markers) {
            if (marker.isVisible()) marker.draw(canvas, bounds(projection, marker), paint);
        }
        infoWindowBounds.setEmpty();
        Marker shown = map.infoWindowMarker;
        View window = shown == null ? null : infoWindow(shown);
        if (window != null) {
            window.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            float[] tip = shown.infoWindowPoint(bounds(projection, shown));
            infoWindowBounds.set(tip[0] - window.getWidth() / 2f, tip[1] - window.getHeight(), tip[0] + window.getWidth() / 2f, tip[1]);
            canvas.save();
            canvas.translate(infoWindowBounds.left, infoWindowBounds.top);
            window.draw(canvas);
            canvas.restore();
        }
    }

    private RectF bounds(Projection projection, Marker marker) {
        Point p = projection.toScreenLocation(marker.getPosition());
        return marker.bounds(p.x, p.y);
    }

    /** The adapter's window, or its contents (else the title) on a white card. */
    private View infoWindow(Marker marker) {
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        View window = adapter == null ? null : adapter.getInfoWindow(marker);
        if (window != null) return window;
        View contents = adapter == null ? null : adapter.getInfoContents(marker);
        // Only the title is shown, where the SDK's default window shows the title and the snippet.
        if (contents == null && marker.getTitle() != null) {
            android.widget.TextView title = new android.widget.TextView(getContext());
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            contents = title;
        }
        if (contents == null) return null;
        FrameLayout card = new FrameLayout(getContext());
        card.setBackgroundColor(Color.WHITE);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        card.setPadding(pad, pad, pad, pad);
        card.addView(contents);
        return card;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles one-finger drags and taps only; the SDK's pinch and double-tap zoom are absent.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(lastX - event.getX(), lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panBy(lastX - event.getX(), lastY - event.getY());
                    map.cameraMoved();
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(float x, float y) {
        Marker shown = map.infoWindowMarker;
        if (shown != null && infoWindowBounds.contains(x, y)) {
            if (map.infoWindowClickListener != null) map.infoWindowClickListener.onInfoWindowClick(shown);
            return;
        }
        Projection projection = map.getProjection();
        List<Marker> topFirst = new ArrayList<>(map.markers);
        java.util.Collections.reverse(topFirst);
        for (Marker marker : topFirst) {
            if (!marker.isVisible() || !bounds(projection, marker).contains(x, y)) continue;
            // A click left to the default only opens the info window; the SDK's default also moves
            // the camera to the marker.
            if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
            return;
        }
        if (shown != null) shown.hideInfoWindow();
        if (map.mapClickListener != null) map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
    }
}
