package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

/*** The journey field that an auto-completion fills. */
enum class JourneyAutoCompleteType {
    ORIGIN,
    DESTINATION
}
