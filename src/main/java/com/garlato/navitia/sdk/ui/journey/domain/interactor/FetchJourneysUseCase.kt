/*
 * Runs a journey search with the request and parameters unchanged and returns the repository's
 * model; a failed search throws the repository's JourneysException to the caller.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import javax.inject.Inject

class FetchJourneysUseCase @Inject constructor(private val journeyRepository: JourneyRepository) {
    suspend operator fun invoke(request: JourneysRequest, params: JourneysRequestParams) =
        journeyRepository.fetchJourneys(request, params)
}
