package group.flowbird.mpp.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.location.LocationCallback as FusedLocationCallback

/** Fused location updates shared by the callbacks that asked for them; keeps the last fix. */
class LocationHelper(context: Context) {

    interface LocationCallback {
        fun onNewLocation(location: Location)
        fun onLocationStatusChanged(isBlueDotVisible: Boolean)
        fun onFirstLocationFound(location: Location)
    }

    private val client = LocationServices.getFusedLocationProviderClient(context.applicationContext)
    private val callbacks = LinkedHashSet<LocationCallback>()
    private var isUpdating = false

    var lastLocation: Location? = null
        private set

    private val fusedCallback = object : FusedLocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            val isFirst = lastLocation == null
            lastLocation = location
            callbacks.toList().forEach {
                if (isFirst) it.onFirstLocationFound(location)
                it.onNewLocation(location)
            }
        }
    }

    /** Callers check the location permission first. */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(callback: LocationCallback) {
        callbacks.add(callback)
        lastLocation?.let { callback.onFirstLocationFound(it) }
        if (isUpdating) return
        isUpdating = true
        client.requestLocationUpdates(
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS).build(),
            fusedCallback,
            Looper.getMainLooper(),
        )
        client.lastLocation.addOnSuccessListener { location ->
            if (location != null && lastLocation == null) fusedCallback.onLocationResult(LocationResult.create(listOf(location)))
        }
        callback.onLocationStatusChanged(true)
    }

    fun stopLocationUpdates(callback: LocationCallback) {
        if (!callbacks.remove(callback)) return
        callback.onLocationStatusChanged(false)
        if (callbacks.isEmpty() && isUpdating) {
            isUpdating = false
            client.removeLocationUpdates(fusedCallback)
        }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 10_000L
    }
}
