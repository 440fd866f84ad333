package com.garlato.navitia.sdk.ui.journey.core

/**
 * State of the journeys screen, carried with the request that produced it.
 */
data class SharedJourneysScreenData(
    val journeysRequest: JourneysRequest,
    val hasResults: Boolean,
    val selectedFilterType: TransportModesFilterType
) {
    enum class TransportModesFilterType {
        PUBLIC_TRANSPORT,
        WALKING,
        BIKE,
        CAR,
        RIDESHARING
    }
}
