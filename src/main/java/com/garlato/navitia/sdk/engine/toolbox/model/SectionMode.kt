package com.garlato.navitia.sdk.engine.toolbox.model

/*** Navitia street-network mode of a section. */
enum class SectionMode(val modeName: String) {
    BIKE("bike"),
    BSS("bss"),
    CAR("car"),
    CAR_NO_PARK("car_no_park"),
    RIDESHARING("ridesharing"),
    TAXI("taxi"),
    WALKING("walking")
}
