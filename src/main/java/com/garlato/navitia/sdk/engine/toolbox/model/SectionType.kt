/*
 * Pairs each Navitia journey-section type with its text name, so a section type given as text can
 * be matched to a constant by comparing it with typeName.
 */
package com.garlato.navitia.sdk.engine.toolbox.model

/*** Navitia type of a journey section. */
enum class SectionType(val typeName: String) {
    ALIGHTING("alighting"),
    BOARDING("boarding"),
    BSS_PUT_BACK("bss_put_back"),
    BSS_RENT("bss_rent"),
    CROW_FLY("crow_fly"),
    LANDING("landing"),
    LEAVE_PARKING("leave_parking"),
    ON_DEMAND_TRANSPORT("on_demand_transport"),
    PARK("park"),
    PUBLIC_TRANSPORT("public_transport"),
    RIDESHARING("ridesharing"),
    STAY_IN("stay_in"),
    STREET_NETWORK("street_network"),
    TRANSFER("transfer"),
    WAITING("waiting")
}
