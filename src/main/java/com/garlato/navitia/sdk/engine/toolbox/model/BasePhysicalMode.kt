/*
 * Lists the Navitia physical-mode ids a journeys request may forbid, one constant per id, and the
 * companion turns the whole list into a set of id strings.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

/*** The Navitia physical modes a journeys request may forbid. */
enum class BasePhysicalMode(val id: String) {
    AIR("physical_mode:Air"),
    BOAT("physical_mode:Boat"),
    BUS("physical_mode:Bus"),
    BUS_RAPID_TRANSIT("physical_mode:BusRapidTransit"),
    COACH("physical_mode:Coach"),
    FERRY("physical_mode:Ferry"),
    FUNICULAR("physical_mode:Funicular"),
    LOCAL_TRAIN("physical_mode:LocalTrain"),
    LONG_DISTANCE_TRAIN("physical_mode:LongDistanceTrain"),
    METRO("physical_mode:Metro"),
    RAIL_SHUTTLE("physical_mode:RailShuttle"),
    RAPID_TRANSIT("physical_mode:RapidTransit"),
    SHUTTLE("physical_mode:Shuttle"),
    SUSPENDED_CABLE_CAR("physical_mode:SuspendedCableCar"),
    TAXI("physical_mode:Taxi"),
    TRAIN("physical_mode:Train"),
    TRAMWAY("physical_mode:Tramway");

    companion object {
        /**
         * Builds a new set on each call from all seventeen ids; since no two ids repeat, the set
         * always holds seventeen strings.
         */
        fun toSet(): Set<String> = values().map { it.id }.toSet()
    }
}
