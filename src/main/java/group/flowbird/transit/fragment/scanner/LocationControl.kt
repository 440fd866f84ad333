/*
 * Tracks location for the scanner's unlock and checks the location permission.
 * startLocationUpdates reports the permission to onPermissionChecked. It then seeds lastLocation
 * with each enabled provider's last known fix and subscribes to that provider's updates.
 * onLocationChanged keeps only the newest fix, which getUserLocation returns until
 * stopLocationUpdates unsubscribes.
 */
package group.flowbird.transit.fragment.scanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Keeps the user's last known location for an unlock. [onPermissionChecked] hears, at each start,
 * whether location may be read at all.
 */
class LocationControl(
    private val context: Context,
    private val onPermissionChecked: (Boolean) -> Unit
) : LocationListener {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    private var lastLocation: Location? = null

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        val granted = checkLocationPermissions(context)
        // The callback fires before the LocationManager check, so the caller hears the permission
        // answer even when no LocationManager is available.
        onPermissionChecked(granted)
        val manager = locationManager ?: return
        if (!granted) return
        manager.getProviders(true).forEach { provider ->
            manager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
            // Asks for updates at least 10 s apart with no minimum distance, delivered on the main
            // thread.
            manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, this, Looper.getMainLooper())
        }
    }

    fun stopLocationUpdates() {
        locationManager?.removeUpdates(this)
    }

    fun getUserLocation(): Location? = lastLocation

    override fun onLocationChanged(location: Location) {
        // A fix replaces the stored one only if it is not older. For example, with a stored fix at
        // 1000 ms, a seeded fix at 900 ms from another provider is dropped, while one at 1000 ms
        // or later is kept.
        if (lastLocation == null || location.time >= lastLocation!!.time) lastLocation = location
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    private companion object {
        const val UPDATE_INTERVAL_MS = 10_000L
    }
}

/**
 * Either the fine or the coarse permission is enough.
 */
fun checkLocationPermissions(context: Context): Boolean =
    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

fun startLocationUpdates(locationControl: LocationControl) = locationControl.startLocationUpdates()
