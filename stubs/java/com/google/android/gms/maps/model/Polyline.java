// Stand-in for the Google Maps SDK: the called members only. A line kept by the stand-in map.
package com.google.android.gms.maps.model;

import java.util.List;
import java.util.function.Consumer;

public final class Polyline {
    private final PolylineOptions options;
    private final Consumer<Polyline> onChange;
    private boolean removed;

    /** Made by the stand-in map, which [onChange] tells of every change. */
    public Polyline(PolylineOptions options, Consumer<Polyline> onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getColor() {
        return options.color;
    }

    public float getWidth() {
        return options.width;
    }

    public void remove() {
        removed = true;
        onChange.accept(this);
    }

    public boolean isRemoved() {
        return removed;
    }
}
