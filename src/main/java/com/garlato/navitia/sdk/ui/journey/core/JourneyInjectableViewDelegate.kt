package com.garlato.navitia.sdk.ui.journey.core

import android.view.View

/**
 * Implemented by the host to inject its own view into the journey screens.
 */
interface JourneyInjectableViewDelegate {

    enum class InjectableScreen {
        LIST_JOURNEYS,
        ROADMAP;

        enum class InjectedViewType {
            CAR_PARKING
        }
    }

    data class ExternalViewInjectionState(
        val isInjectionAllowed: Boolean,
        val injectedViewType: InjectableScreen.InjectedViewType
    )

    fun allowExternalViewInjectionFor(screen: InjectableScreen, inputData: Any?): ExternalViewInjectionState

    fun buildExternalViewFor(screen: InjectableScreen, inputData: Any?): View?
}
