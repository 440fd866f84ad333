package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

// Held by the roadmap and guidance view models; no screen of this module asks for nearby stops yet.
class FetchNearbyStopPointsUseCase @Inject constructor(private val journeyRepository: JourneyRepository)
