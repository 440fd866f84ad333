/*
 * Declares the Dagger graph that fills the injected fields of the guidance, journeys, ridesharing
 * and roadmap fragments; the JourneyUI extension property builds it once on first use and then
 * hands out that same graph.
 */
package com.garlato.navitia.sdk.ui.journey.core.di

import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [JourneyModule::class])
interface JourneyComponent {
    fun inject(fragment: GuidanceFragment)
    fun inject(fragment: JourneysFragment)
    fun inject(fragment: RidesharingFragment)
    fun inject(fragment: RoadmapFragment)
}

/**
 * Shared by every access at file level and never reset, so a later init with another context does
 * not rebuild the graph; building it reads JourneyUI's lateinit context, which throws before init.
 */
private var component: JourneyComponent? = null

/*** The module's graph, built on first use after [JourneyUI.init]. */
val JourneyUI.journeyComponent: JourneyComponent
    get() = component ?: DaggerJourneyComponent.builder().journeyModule(JourneyModule(context)).build().also { component = it }
