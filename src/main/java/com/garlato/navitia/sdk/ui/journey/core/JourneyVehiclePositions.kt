package com.garlato.navitia.sdk.ui.journey.core

/**
 * Parameters for the vehicle locations fetch
 *
 * @param frequency frequency of the vehicles position fetches.
 */
data class JourneyVehiclePositions(
    val frequency: Int
)
