package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel

/*** The next departures of a line at a stop point. */
interface RealTimeRepository {
    suspend fun fetchDepartures(stopPointId: String, lineId: String): DeparturesModel
}
