package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import javax.inject.Inject

class FetchRoadmapUseCase @Inject constructor(private val journeyRepository: JourneyRepository) {
    /**
     * The journey picked ([journeyId]) among the journeys of the request, else the first one of the same trip
     * ([travelId]: the same modes and sections, e.g. a later departure), or null when it is no longer offered.
     */
    suspend operator fun invoke(request: JourneysRequest, params: JourneysRequestParams, travelId: String, journeyId: String? = null): JourneyResultModel? {
        val journeys = journeyRepository.fetchJourneys(request, params).journeys.values.flatten()
        return journeys.firstOrNull { it.journeyId == journeyId } ?: journeys.firstOrNull { it.travelId == travelId }
    }
}
