package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType

/**
 * Set by the host on [JourneyUI] to receive the user's actions on the journey screens.
 */
interface JourneyTracker {
    fun onJourney(
        screen: JourneyScreen,
        eventType: EventType,
        screenObject: ScreenObject?,
        screenObjectType: ScreenObjectType?
    )
}
