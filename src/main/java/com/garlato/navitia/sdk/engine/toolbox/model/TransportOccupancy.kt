/*
 * Pairs each vehicle occupancy level with its text value; every value but UNKNOWN's equals the
 * constant's own name.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

/*** Occupancy of a vehicle, as reported by Navitia. */
enum class TransportOccupancy(val value: String) {
    UNKNOWN(""),
    EMPTY("EMPTY"),
    MANY_SEATS_AVAILABLE("MANY_SEATS_AVAILABLE"),
    FEW_SEATS_AVAILABLE("FEW_SEATS_AVAILABLE"),
    STANDING_ROOM_ONLY("STANDING_ROOM_ONLY"),
    CRUSHED_STANDING_ROOM_ONLY("CRUSHED_STANDING_ROOM_ONLY"),
    FULL("FULL"),
    NOT_ACCEPTING_PASSENGERS("NOT_ACCEPTING_PASSENGERS")
}
