// Stand-in for the Google Maps SDK: the called members only. A marker kept by the stand-in map,
// which draws its icon (or a plain pin without one) at its anchor.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import java.util.function.Consumer;

public final class Marker {
    private static final float PIN_SIZE = 36f;

    private final MarkerOptions options;
    private final Consumer<Marker> onChange;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by the stand-in map, which [onChange] tells of every change. */
    public Marker(MarkerOptions options, Consumer<Marker> onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        onChange.accept(this);
    }

    public boolean isVisible() {
        return options.visible && !removed;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
        if (!visible) infoWindowShown = false;
        onChange.accept(this);
    }

    public void showInfoWindow() {
        infoWindowShown = isVisible();
        onChange.accept(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onChange.accept(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        onChange.accept(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Where the icon lies when the marker's position is at screen point (x, y). */
    public RectF bounds(float x, float y) {
        Bitmap icon = options.icon != null ? options.icon.bitmap : null;
        float w = icon != null ? icon.getWidth() : PIN_SIZE;
        float h = icon != null ? icon.getHeight() : PIN_SIZE;
        float left = x - options.anchorU * w;
        float top = y - options.anchorV * h;
        return new RectF(left, top, left + w, top + h);
    }

    /** The point of the icon in [bounds] that the info window points at. */
    public float[] infoWindowPoint(RectF bounds) {
        return new float[] {bounds.left + options.infoWindowAnchorU * bounds.width(), bounds.top + options.infoWindowAnchorV * bounds.height()};
    }

    public void draw(Canvas canvas, RectF bounds, Paint paint) {
        if (options.icon != null) {
            canvas.drawBitmap(options.icon.bitmap, null, bounds, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(211, 47, 47));
            canvas.drawOval(bounds, paint);
        }
    }
}
