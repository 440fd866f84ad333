/*
 * Couples a LatLng position with a Double value in final fields, neither checked for null.
 */
package app.geo;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngPair {

    public final LatLng position;
    public final Double value;

    public LatLngPair(LatLng position, Double value) {
        this.position = position;
        this.value = value;
    }

}
