package com.garlato.navitia.sdk.ui.journey.presentation.model

/*** A row of the roadmap; viewType picks its holder. */
abstract class RoadmapItemModel(val viewType: Int)
