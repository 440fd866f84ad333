/*
 * Names the two journey screens and, for each, the elements whose events are reported to the
 * host's tracker.
 */
package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject

/**
 * The journey screens, with the elements of each that events are reported on.
 */
enum class JourneyScreen {
    AUTO_COMPLETION,
    JOURNEYS;

    /**
     * Implements ScreenObject, as JourneysObject does, so either screen's elements fit the
     * screenObject parameter of JourneyTracker.onJourney.
     */
    enum class AutoCompletionObject : ScreenObject {
        ARRIVAL,
        BACK,
        BOOKMARK,
        DELETE_BOOKMARK,
        DELETE_HISTORY,
        DEPARTURE,
        HISTORY,
        LIST,
        MY_POSITION,
        RESULT
    }

    /**
     * BACK, BOOKMARK, DELETE_BOOKMARK and LIST exist in both nested enums but are distinct
     * constants of different types.
     */
    enum class JourneysObject : ScreenObject {
        BACK,
        BOOKMARK,
        DATE_PICKER,
        DELETE_BOOKMARK,
        EARLIER,
        FAST_MODE,
        INVERTER,
        JOURNEY,
        LATER,
        LIST,
        LUGGAGE,
        MORE,
        MORE_QUICK_SETTINGS,
        NORMAL_MODE,
        REFRESH,
        SLOW_MODE,
        TRAFFIC_REPORTS,
        TRANSPORT_MODE,
        TRANSPORT_TAB,
        TRAVELER_TYPE,
        WALKING_SPEED,
        WHEELCHAIR
    }
}
