package com.garlato.navitia.sdk.ui.journey.core

/**
 * Feature switches of the journey module.
 *
 * @param searchOnly the screen only shows the results of the request it was opened with
 */
data class JourneyFeatures(
    val searchOnly: Boolean = false,
    val showEarlierLater: Boolean = true,
    val vehiclePositions: JourneyVehiclePositions? = null,
    val minNbJourneys: Int = 1,
    val maxNbTransfers: Int = 1,
    val maxHistory: Int = 10,
    val directPathMode: String? = null,
    val showRidesharing: Boolean = false,
    val showBikeTab: Boolean = false,
    val showCarTab: Boolean = false,
    val showWalkingTab: Boolean = true,
    val showHistory: Boolean = true,
    val showFavorites: Boolean = true,
    val showCo2: Boolean = false,
    val showTicketPrice: Boolean = false,
    val showRealTime: Boolean = true
)
