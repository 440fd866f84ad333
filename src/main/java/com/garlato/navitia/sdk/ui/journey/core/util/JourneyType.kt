package com.garlato.navitia.sdk.ui.journey.core.util

/*** The result tabs of the journeys screen. */
enum class JourneyType {
    TRANSPORTS,
    WALK,
    BIKE,
    CAR,
    RIDESHARING
}
