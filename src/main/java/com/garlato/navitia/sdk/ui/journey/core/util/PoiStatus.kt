package com.garlato.navitia.sdk.ui.journey.core.util

/*** Real-time status of a POI (bike-share station, car park). */
enum class PoiStatus {
    UNKNOWN,
    OPEN,
    CLOSED,
    UNAVAILABLE
}
