package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.TransportOccupancy

/**
 * Data model for a vehicle position.
 *
 * @property line the line the vehicle belongs to
 * @property bearing the direction of vehicle
 * @property coord the position of vehicle
 * @property occupancy the occupancy of vehicle
 * @property speed the speed of vehicle
 */
data class VehiclePositionModel(
    val line: LineModel,
    val bearing: Int,
    val coord: LatLng,
    val occupancy: TransportOccupancy,
    val speed: Float
)
