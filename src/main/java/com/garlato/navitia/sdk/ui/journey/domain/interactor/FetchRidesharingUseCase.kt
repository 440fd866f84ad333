/*
 * Finds one ridesharing journey again by its journey id, by rerunning the search with ridesharing
 * forced on the first, last and direct sections.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import javax.inject.Inject

class FetchRidesharingUseCase @Inject constructor(private val journeyRepository: JourneyRepository) {
    /*** The ridesharing journey of the request with the given id, or null when it is no longer offered. */
    suspend operator fun invoke(request: JourneysRequest, params: JourneysRequestParams, journeyId: String): JourneyResultModel? {
        val modes = mutableSetOf("ridesharing")
        // Only the ridesharing group is searched; a missing group or no matching id gives null,
        // and the first match wins if ids repeat.
        return journeyRepository.fetchJourneys(
            request,
            params.copy(firstSectionModes = modes, lastSectionModes = modes, directPathModes = modes)
        ).journeys[JourneyType.RIDESHARING]?.firstOrNull { it.journeyId == journeyId }
    }
}
