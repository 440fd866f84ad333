package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import javax.inject.Inject

class FetchRoadmapUseCase @Inject constructor(private val journeyRepository: JourneyRepository) {
    /*** The journey known by its travel id among the journeys of the request, or null when it is no longer offered. */
    suspend operator fun invoke(request: JourneysRequest, params: JourneysRequestParams, travelId: String): JourneyResultModel? =
        journeyRepository.fetchJourneys(request, params).journeys.values.flatten().firstOrNull { it.travelId == travelId }
}
