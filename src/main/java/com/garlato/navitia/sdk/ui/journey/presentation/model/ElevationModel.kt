package com.garlato.navitia.sdk.ui.journey.presentation.model

/*** Altitude at a distance from the start of a bike section, both in meters. */
data class ElevationModel(
    val altitude: Int,
    val distanceFromStart: Int
)
