/*
 * Handles the location permission and the last known fix for one screen. The permission launcher
 * is registered as soon as the object is built. checkAndRequestLocationPermission either answers
 * at once or stores the callback and launches the request. The request's result then refreshes
 * currentLocation and hands the answer to the stored callback.
 */
package group.flowbird.transit.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Asks for the location permission when needed and keeps the last known location. */
class TransitLocationManager(private val instance: TransitComponentInstance) {

    var currentLocation: Location? = null
        private set

    /**
     * Holds the pending callback between launch and result; a second call while a request is
     * pending replaces it, so only the latest caller hears the answer.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    private val permissionLauncher = instance.register(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        val granted = grants.values.any { it }
        if (granted) updateLocation()
        onResult?.invoke(granted)
        // Cleared after one use, so a later result cannot reach an old caller.
        onResult = null
    }

    /** onResult gets whether a location permission is granted, after asking when it is not yet. */
    fun checkAndRequestLocationPermission(onResult: (Boolean) -> Unit) {
        if (hasPermission(instance.context)) {
            updateLocation()
            onResult(true)
        } else {
            this.onResult = onResult
            permissionLauncher.launch(PERMISSIONS)
        }
    }

    @SuppressLint("MissingPermission")
    private fun updateLocation() {
        val context = instance.context
        if (!hasPermission(context)) return
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        // Keeps the newest last known fix across enabled providers: fixes at 900 ms and 1000 ms
        // give the 1000 ms one. When no provider has a fix, currentLocation becomes null.
        currentLocation = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    private fun hasPermission(context: Context) = PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
