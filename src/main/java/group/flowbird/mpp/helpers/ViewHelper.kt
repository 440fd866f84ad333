/*
 * Converts between Android Location and Maps LatLng, copying only latitude and longitude; Java
 * callers see the top-level converter as locationOf.
 */
package group.flowbird.mpp.helpers

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toLocation(): Location = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}

@JvmName("locationOf")
fun toLocation(latLng: LatLng): Location = latLng.toLocation()
