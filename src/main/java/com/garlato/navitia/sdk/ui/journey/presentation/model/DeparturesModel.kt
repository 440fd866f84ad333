package com.garlato.navitia.sdk.ui.journey.presentation.model

import org.joda.time.DateTime

/*** The next departures at a stop, with the time they were read at. */
data class DeparturesModel(
    val currentDateTime: DateTime,
    val nextDepartures: List<DateTime>
)
