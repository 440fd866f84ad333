package com.garlato.navitia.sdk.engine.toolbox.extension

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient

/**
 * Reads the last known position: [onWaiting] runs at once, [onLocation] once a position is known.
 */
@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.lastLocation(onWaiting: () -> Unit, onLocation: (Location) -> Unit) {
    onWaiting()
    lastLocation.addOnSuccessListener { location -> location?.let(onLocation) }
}
