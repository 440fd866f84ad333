package com.garlato.navitia.sdk.ui.journey.core

/**
 * Extra POI information asked with the journeys of a transport category.
 */
enum class AddPoiInfos(val value: String) {
    BSS_STANDS("bss_stands"),
    CAR_PARK("car_park")
}
