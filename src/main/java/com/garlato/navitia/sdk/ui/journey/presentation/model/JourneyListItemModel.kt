package com.garlato.navitia.sdk.ui.journey.presentation.model

/*** A row of the journeys list; viewType picks its holder. */
abstract class JourneyListItemModel {
    abstract val viewType: Int
}
