package com.garlato.navitia.sdk.ui.journey.core

/**
 * Told about each move between the journey screens and the host.
 */
interface JourneyNavigationListener {

    enum class Event {
        EXTERNAL_TO_JOURNEYS,
        EXTERNAL_TO_ROADMAP,
        JOURNEYS_BACK_TO_EXTERNAL,
        JOURNEYS_TO_RIDESHARING,
        JOURNEYS_TO_ROADMAP
    }

    fun onNavigate(event: Event)

    fun onBack(event: Event)
}
