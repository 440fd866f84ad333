/*
 * Routes map, marker and info-window clicks from a GoogleMap to static handlers on
 * GoogleMapHelper, passing the helper instance given at construction, so one object can be
 * registered as all three listeners.
 */
package app.maps.callbacks;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import group.flowbird.mpp.helpers.GoogleMapHelper;

public final class MapClickListener implements
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnInfoWindowClickListener{

    public final GoogleMapHelper helper;

    public MapClickListener(final GoogleMapHelper helper){
        this.helper = helper;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        GoogleMapHelper.handleInfoWindowClick(helper, marker);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        GoogleMapHelper.handleMapClick(helper, latLng);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The helper's boolean goes back to the map; in the Maps API, true marks the click as
        // consumed and skips the default marker behaviour.
        return GoogleMapHelper.handleMarkerClick(helper, marker);
    }

}
