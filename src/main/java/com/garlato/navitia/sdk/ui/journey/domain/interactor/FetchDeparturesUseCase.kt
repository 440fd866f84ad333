/*
 * Reads the next departures of one line at one stop point from the real-time repository, with the
 * time they were read.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject

class FetchDeparturesUseCase @Inject constructor(private val realTimeRepository: RealTimeRepository) {
    suspend operator fun invoke(stopPointId: String, lineId: String) = realTimeRepository.fetchDepartures(stopPointId, lineId)
}
