/*
 * Fetches the real-time departures of one line at one stop point and returns them with the current
 * time, both in the configured time zone.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class ExpertRealTimeRepository @Inject constructor() : RealTimeRepository {

    override suspend fun fetchDepartures(stopPointId: String, lineId: String): DeparturesModel {
        // Joda throws on a time zone id it does not know.
        val zone = DateTimeZone.forID(JourneyUI.instance.config.timezone)
        // The formatter reads departure strings as local times in that zone, so they compare
        // directly with the returned now.
        val formatter = DateTimeFormat.forPattern(NAVITIA_DATE_TIME).withZone(zone)
        val departures = ExpertApi.client.stopPointsApi
            .getCoverageRegionStopPointDepartures(ExpertApi.coverage, stopPointId, lineId, "realtime")
            .departures
        return DeparturesModel(
            DateTime.now(zone),
            departures.map { formatter.parseDateTime(it.stopDateTime.departureDateTime) }
        )
    }

    private companion object {
        const val NAVITIA_DATE_TIME = "yyyyMMdd'T'HHmmss"
    }
}
