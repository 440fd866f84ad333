/*
 * Roadmap list item built with argument 10, holding only an injection-allowed flag.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class InjectedExternalRoadmapViewModel(val injectionAllowed: Boolean) : RoadmapItemModel(10)
