package com.garlato.navitia.sdk.ui.journey.domain

/*** A WGS84 position. */
data class CoordDomain(
    val lat: Double,
    val lon: Double,
)
