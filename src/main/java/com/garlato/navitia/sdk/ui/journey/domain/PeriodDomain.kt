package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

/*** An application period of a disruption. */
internal data class PeriodDomain(
    val begin: DateTime,
    val end: DateTime,
)
