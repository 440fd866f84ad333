/*
 * Holds display data for one bike leg of a journey roadmap, including bike-share rent and return
 * stations and an elevation profile.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode

/**
 * As a data class, equality and copy() cover every field; coordinates and availabilities may be
 * null, but station names are non-null.
 */
data class BikeRoadmapItemModel(
        val mode: SectionMode,
        val network: String,
        val fromCoords: LatLng?,
        val toCoords: LatLng?,
        val departure: String,
        val arrival: String,
        val duration: Int,
        val distance: Float,
        val elevations: List<ElevationModel>,
        val isBikeAlternative: Boolean,
        val bssPutBackAvailability: AvailabilityModel?,
        val bssPutBackRealTimeCoord: LatLng?,
        val bssPutBackStation: String,
        val bssRentAvailability: AvailabilityModel?,
        val bssRentRealTimeCoord: LatLng?,
        val bssRentStation: String,
        val polylineIndex: Int
) : RoadmapItemModel(1)
