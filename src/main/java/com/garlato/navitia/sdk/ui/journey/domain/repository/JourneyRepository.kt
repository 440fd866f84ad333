package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel

/*** The journeys between two places. A failed request throws a [JourneysException]. */
interface JourneyRepository {
    suspend fun fetchJourneys(request: JourneysRequest, params: JourneysRequestParams): JourneysModel
}

class JourneysException(val errorId: String?) : Exception(errorId)
