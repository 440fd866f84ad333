/*
 * Shares one GPS subscription among any number of callbacks. A start that finds no updates running
 * registers the platform listener on the main looper, and later starts only join the set. The stop
 * that empties the set removes the listener. Each fix is stored in lastLocation before callbacks
 * see it, and the very first fix also fires onFirstLocationFound.
 */
package group.flowbird.mpp.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/** The device's location updates (GPS provider) shared by the callbacks that asked for them; keeps the last fix. */
class LocationHelper(context: Context) {

    interface LocationCallback {
        fun onNewLocation(location: Location)
        fun onLocationStatusChanged(isBlueDotVisible: Boolean)
        fun onFirstLocationFound(location: Location)
    }

    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val callbacks = LinkedHashSet<LocationCallback>()
    private var isUpdating = false

    var lastLocation: Location? = null
        private set

    private val listener = LocationListener { location ->
        val isFirst = lastLocation == null
        lastLocation = location
        // Iterates a copy, so a callback may start or stop updates while it is being notified.
        callbacks.toList().forEach {
            if (isFirst) it.onFirstLocationFound(location)
            it.onNewLocation(location)
        }
    }

    /** Callers check the location permission first. */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(callback: LocationCallback) {
        callbacks.add(callback)
        // A late joiner gets the known fix at once, because the listener reports the first fix
        // only one time.
        lastLocation?.let { callback.onFirstLocationFound(it) }
        if (isUpdating) {
            callback.onLocationStatusChanged(true)
            return
        }
        isUpdating = true
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
        // Seeds from the provider's cached fix only when none is known yet, so callbacks need not
        // wait for a fresh GPS fix.
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { if (lastLocation == null) listener.onLocationChanged(it) }
        callback.onLocationStatusChanged(true)
    }

    fun stopLocationUpdates(callback: LocationCallback) {
        // An unknown or already removed callback is ignored, so a second stop neither notifies it
        // again nor touches the manager.
        if (!callbacks.remove(callback)) return
        callback.onLocationStatusChanged(false)
        if (callbacks.isEmpty() && isUpdating) {
            isUpdating = false
            manager.removeUpdates(listener)
        }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 10_000L
    }
}
