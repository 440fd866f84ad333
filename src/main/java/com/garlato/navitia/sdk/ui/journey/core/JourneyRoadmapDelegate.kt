package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.StringRes

/**
 * Implemented by the host to add its own action buttons to the roadmap screen.
 */
interface JourneyRoadmapDelegate {

    data class InjectableRoadmapScreenAction(@StringRes val titleRes: Int)

    data class AllowedRoadmapScreenActions(
        val buttonPrimary: InjectableRoadmapScreenAction? = null,
        val buttonSecondary: InjectableRoadmapScreenAction? = null
    )

    fun allowedRoadmapScreenActionsFor(inputData: SharedRoadmapScreenData): AllowedRoadmapScreenActions

    fun onPrimaryButtonActionTriggered(inputData: SharedRoadmapScreenData)

    fun onSecondaryButtonActionTriggered(inputData: SharedRoadmapScreenData)
}
