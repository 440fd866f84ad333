package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject

// Held by the guidance view model; no screen of this module asks for vehicle positions yet.
class FetchVehiclePositionsUseCase @Inject constructor(private val realTimeRepository: RealTimeRepository)
