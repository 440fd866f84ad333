/*
 * Turns a section type name, plus a mode name for crow-fly and street-network sections, into a
 * fixed integer id, giving -1 for any unmatched pair.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * Each constant carries an explicit id from 0 to 14, and from returns these ints rather than the
 * constants.
 */
enum class SectionTypeId(val int : Int) {
    ALIGHTING(0),
    BOARDING(1),
    BIKE(2),
    BSS_PUT_BACK(3),
    BSS_RENT(4),
    CAR(5),
    CAR_NO_PARK(6),
    LANDING(7),
    LEAVE_PARKING(8),
    ON_DEMAND_TRANSPORT(9),
    PARK(10),
    STAY_IN(11),
    TRANSFER(12),
    TAXI(13),
    WALKING(14);

    companion object {
        @JvmStatic
        fun from(type: String?, mode: String?) = when (type) {
            SectionType.ALIGHTING.typeName -> ALIGHTING.int
            SectionType.BOARDING.typeName -> BOARDING.int
            SectionType.BSS_PUT_BACK.typeName -> BSS_PUT_BACK.int
            SectionType.BSS_RENT.typeName -> BSS_RENT.int
            // Both types share one mode lookup: street network with bike mode gives 2, while an
            // unlisted or null mode gives -1.
            SectionType.CROW_FLY.typeName, SectionType.STREET_NETWORK.typeName -> when (mode) {
                SectionMode.BIKE.modeName -> BIKE.int
                SectionMode.CAR.modeName -> CAR.int
                SectionMode.CAR_NO_PARK.modeName -> CAR_NO_PARK.int
                SectionMode.TAXI.modeName -> TAXI.int
                SectionMode.WALKING.modeName -> WALKING.int
                else -> -1
            }
            SectionType.LANDING.typeName -> LANDING.int
            SectionType.LEAVE_PARKING.typeName -> LEAVE_PARKING.int
            SectionType.ON_DEMAND_TRANSPORT.typeName -> ON_DEMAND_TRANSPORT.int
            SectionType.PARK.typeName -> PARK.int
            SectionType.STAY_IN.typeName -> STAY_IN.int
            // Any other type, including null, falls to -1.
            SectionType.TRANSFER.typeName -> TRANSFER.int
            else -> -1
        }
    }
}
