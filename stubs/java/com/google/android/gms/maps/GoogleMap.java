// Stand-in for the Google Maps SDK (play-services-maps waits for Google Play services, which no host
// here has): the called members only. Keeps the markers and lines that the app adds and a camera;
// every camera change ends with the camera-idle listener; the MapView that holds it draws them and
// turns taps into the marker, info-window and map click listeners.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM);
    private boolean idlePending;
    private boolean myLocationEnabled;
    Marker infoWindowMarker;
    InfoWindowAdapter infoWindowAdapter;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.mapWidth(), view.mapHeight(), view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            // Before layout the screen size stands in for the map size, where the SDK throws
            // IllegalStateException for a bounds update on a map not yet laid out.
            camera = fit(update.bounds, update.padding);
        } else {
            float zoom = Float.isNaN(update.zoom) ? camera.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
            camera = new CameraPosition(update.target != null ? update.target : camera.target, zoom);
        }
        cameraMoved();
    }

    /** The stand-in shows the end of the move at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private CameraPosition fit(LatLngBounds bounds, int padding) {
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) east += 1.0;
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double tile = Projection.TILE_DP * view.getResources().getDisplayMetrics().density;
        double scale = Math.min(
                Math.max(1, view.mapWidth() - 2 * padding) / Math.max(1e-9, (east - west) * tile),
                Math.max(1, view.mapHeight() - 2 * padding) / Math.max(1e-9, (south - north) * tile));
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        return new CameraPosition(Projection.fromWorld(((west + east) / 2) % 1.0, (north + south) / 2), zoom);
    }

    /** A drag on the view moves the camera by (dx, dy) pixels; the idle listener runs at the end of the drag. */
    void panBy(float dx, float dy) {
        android.graphics.Point center = new android.graphics.Point(Math.round(view.mapWidth() / 2f + dx), Math.round(view.mapHeight() / 2f + dy));
        camera = new CameraPosition(getProjection().fromScreenLocation(center), camera.zoom);
        view.invalidate();
    }

    void cameraMoved() {
        view.invalidate();
        if (idlePending) return;
        idlePending = true;
        // a detached map view runs this once attached again, as a map draws only on screen
        view.post(() -> {
            idlePending = false;
            if (cameraIdleListener != null && !view.destroyed) cameraIdleListener.onCameraIdle();
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::markerChanged);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    private void markerChanged(Marker marker) {
        if (marker.isRemoved()) markers.remove(marker);
        if (marker.isInfoWindowShown() && infoWindowMarker != marker) {
            Marker previous = infoWindowMarker;
            infoWindowMarker = marker;
            if (previous != null) previous.hideInfoWindow();
        } else if (!marker.isInfoWindowShown() && infoWindowMarker == marker) {
            infoWindowMarker = null;
        }
        view.invalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, line -> {
            if (line.isRemoved()) polylines.remove(line);
            view.invalidate();
        });
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        // Ignores the style and always reports success; the SDK applies it and returns false when
        // it cannot parse it.
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only records the flag, with no permission check and no location dot; the SDK throws
        // SecurityException without a location permission.
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }
}
