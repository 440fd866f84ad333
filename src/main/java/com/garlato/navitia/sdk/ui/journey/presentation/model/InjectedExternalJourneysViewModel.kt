/*
 * Journey list item of view type 9 holding a single injection-allowed flag.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class InjectedExternalJourneysViewModel(
    val injectionAllowed: Boolean
) : JourneyListItemModel() {
    override val viewType: Int = 9
}
