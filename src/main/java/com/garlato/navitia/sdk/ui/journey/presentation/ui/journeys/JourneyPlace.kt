package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

/*** An end of a journey search: the Navitia id of the place and the label shown for it. */
data class JourneyPlace(val id: String, val name: String)
