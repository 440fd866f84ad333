/*
 * Holds one vehicle's bearing, speed, occupancy and position, with the position stored as a Google
 * Maps LatLng.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.TransportOccupancy

data class VehicleDomain(
    val bearing: Int,
    val coord: LatLng,
    val occupancy: TransportOccupancy,
    val speed: Float,
)
