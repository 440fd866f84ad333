package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import javax.inject.Inject

class FetchFavoriteJourneyUseCase @Inject constructor(private val journeyRepository: JourneyRepository) {
    /*** Whether the journey of the favorite, known by its travel id, is still offered for the request. */
    suspend operator fun invoke(
        request: JourneysRequest,
        params: JourneysRequestParams,
        travelId: String,
        isBikeSpecific: Boolean
    ): Boolean {
        val journeysRequestParams = if (isBikeSpecific) {
            // Searched as the bike search found it: by bike-sharing when the favorite's sections use it.
            val modes = setOf((if ("bss" in travelId) BikeJourneyType.BSS else BikeJourneyType.BIKE).modeName!!)
            params.copy(firstSectionModes = modes.toMutableSet(), lastSectionModes = modes.toMutableSet(), directPathModes = modes.toMutableSet())
        } else {
            params
        }
        return journeyRepository.fetchJourneys(request.copy(bike = isBikeSpecific || request.bike), journeysRequestParams).journeys.values
            .flatten()
            .any { it.travelId == travelId }
    }
}
