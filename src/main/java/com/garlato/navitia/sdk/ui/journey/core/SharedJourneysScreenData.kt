/*
 * Holds the state that the journeys screen shares: the request, whether it produced results, and
 * the selected transport-mode filter. It also maps each JourneyType one-to-one onto that filter.
 */
package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType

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

/**
 * This when is an expression with no else branch, so a new JourneyType value will not compile
 * until it is mapped here.
 */
fun JourneyType.toTransportModesFilterType(): SharedJourneysScreenData.TransportModesFilterType = when (this) {
    JourneyType.TRANSPORTS -> SharedJourneysScreenData.TransportModesFilterType.PUBLIC_TRANSPORT
    JourneyType.WALK -> SharedJourneysScreenData.TransportModesFilterType.WALKING
    JourneyType.BIKE -> SharedJourneysScreenData.TransportModesFilterType.BIKE
    JourneyType.CAR -> SharedJourneysScreenData.TransportModesFilterType.CAR
    JourneyType.RIDESHARING -> SharedJourneysScreenData.TransportModesFilterType.RIDESHARING
}
