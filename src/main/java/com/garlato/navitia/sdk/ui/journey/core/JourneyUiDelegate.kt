/*
 * Implements the journey router's UI contract: it forwards back presses to whichever journey
 * screen is current, and it opens the journeys list or a roadmap by adding a new fragment to a
 * caller-given container. Each open method follows the same order: it builds a JourneysRequest,
 * creates the fragment, stores the caller's back callback on it, adds it through the fragment
 * manager, and then reports the navigation event to the optional listener held by
 * JourneyUI.instance.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.router.module.JourneyRouter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment

class JourneyUiDelegate : JourneyRouter.UI {

    /**
     * The when has no else branch, so a fragment of any other type gets no back handling here.
     */
    override fun onBackPressed(currentFragment: Fragment) {
        when (currentFragment) {
            is JourneysFragment -> {
                currentFragment.onBackPressed()
            }
            is RidesharingFragment -> {
                currentFragment.onBackPressed()
            }
            is RoadmapFragment -> {
                currentFragment.onBackPressed()
            }
        }
    }

    override fun openJourneys(
        fragmentManager: FragmentManager,
        viewId: Int,
        origin: SharedData.JourneyPoint?,
        destination: SharedData.JourneyPoint?,
        onBack: () -> Unit
    ) {
        // An absent origin or destination gives an empty id and label, and its isUserLocation flag
        // defaults to false.
        JourneysRequest(
            destinationId = destination?.id ?: "",
            destinationLabel = destination?.name ?: "",
            originId = origin?.id ?: "",
            originLabel = origin?.name ?: ""
        ).also { journeysRequest ->
            JourneysFragment.newInstance(
                journeysRequest,
                origin?.isUserLocation ?: false,
                destination?.isUserLocation ?: false,
                true
            ).also {
                // The caller's onBack is stored on the fragment before it is added.
                it.onBackExternal = onBack
            }.also { fragment ->
                fragmentManager.navigateTo(
                    resId = viewId,
                    fragment = fragment,
                    isAdd = true
                )
                // The listener is notified only after navigateTo has been called. If no listener
                // is set, this step is skipped.
                JourneyUI.instance.navigationListener?.onNavigate(JourneyNavigationListener.Event.EXTERNAL_TO_JOURNEYS)
            }
        }
    }

    override fun openRoadmap(
        fragmentManager: FragmentManager,
        viewId: Int,
        travelId: String,
        onBack: () -> Unit
    ) {
        // This request sets only the departure time meaning and the standard traveler type, with
        // no origin or destination. The roadmap is built from travelId through
        // newInstanceFromFavorite.
        JourneysRequest(
            dateTimeRepresents = JourneysRequest.DateTimeRepresents.DEPARTURE,
            travelerType = JourneysRequest.TravelerType.STANDARD
        ).also { journeysRequest ->
            RoadmapFragment.newInstanceFromFavorite(travelId, journeysRequest).also {
                it.onBackExternal = onBack
            }.also { fragment ->
                fragmentManager.navigateTo(
                    resId = viewId,
                    fragment = fragment,
                    isAdd = true
                )
                // This sends a different event from openJourneys, so the listener can tell which
                // external entry point was used.
                JourneyUI.instance.navigationListener?.onNavigate(JourneyNavigationListener.Event.EXTERNAL_TO_ROADMAP)
            }
        }
    }
}
