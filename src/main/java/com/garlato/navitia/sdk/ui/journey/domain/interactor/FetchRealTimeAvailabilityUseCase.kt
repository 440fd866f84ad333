package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject

// Held by the roadmap and guidance view models; no screen of this module asks for availabilities yet.
class FetchRealTimeAvailabilityUseCase @Inject constructor(private val realTimeRepository: RealTimeRepository)
