/*
 * Declares the journey module's contract. Data runs a search between two SharedData.JourneyPoint
 * values and reports the outcome through a Boolean callback. UI opens the journey search and
 * roadmap screens in a given container.
 */
package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.engine.router.core.SharedData

/*** Router of the journey module. */
interface JourneyRouter {

    interface Data {
        /**
         * Returns nothing; the callback receives only a Boolean, not the journeys found.
         */
        fun searchJourneys(
            id: String,
            from: SharedData.JourneyPoint,
            to: SharedData.JourneyPoint,
            modes: List<String>,
            forbidden: Set<String>,
            direct: Boolean,
            callback: (Boolean) -> Unit
        )
    }

    interface UI {
        fun onBackPressed(currentFragment: Fragment)
        /**
         * Origin and destination may be null.
         */
        fun openJourneys(
            fragmentManager: FragmentManager,
            viewId: Int,
            origin: SharedData.JourneyPoint?,
            destination: SharedData.JourneyPoint?,
            onBack: () -> Unit
        )
        fun openRoadmap(fragmentManager: FragmentManager, viewId: Int, travelId: String, onBack: () -> Unit)
    }
}
