package com.garlato.navitia.sdk.ui.journey.core.util

/*** The kind of bike a bike journey uses: none, the traveler's own, or a bike-sharing one. */
enum class BikeJourneyType(val modeName: String?) {
    NONE(null),
    BIKE("bike"),
    BSS("bss")
}
