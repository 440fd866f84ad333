package com.garlato.navitia.sdk.ui.journey.core.di

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [JourneyModule::class])
interface JourneyComponent {
    fun inject(fragment: JourneysFragment)
}
