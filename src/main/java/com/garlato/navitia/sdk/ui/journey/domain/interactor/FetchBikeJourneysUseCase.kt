/*
 * Runs a journey search limited to one bike mode: the request is flagged as a bike search and the
 * same mode is forced on the first, last and direct sections.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import javax.inject.Inject

class FetchBikeJourneysUseCase @Inject constructor(private val journeyRepository: JourneyRepository) {
    /*** The journeys made with the given bike from end to end, keeping the request's forbidden uris. */
    suspend operator fun invoke(request: JourneysRequest, params: JourneysRequestParams, type: BikeJourneyType): JourneysModel {
        // A type whose modeName is null gives an empty set, so the three section mode sets are
        // emptied rather than kept from params.
        val modes = setOfNotNull(type.modeName)
        // Each section gets its own mutable copy, so changing one set later leaves the other two
        // as they are.
        return journeyRepository.fetchJourneys(
            request.copy(bike = true),
            params.copy(
                firstSectionModes = modes.toMutableSet(),
                lastSectionModes = modes.toMutableSet(),
                directPathModes = modes.toMutableSet()
            )
        )
    }
}
