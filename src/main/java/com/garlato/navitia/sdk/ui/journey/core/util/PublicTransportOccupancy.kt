/*
 * Maps an occupancy level string to one of six constants by exact match, with NONE (empty level)
 * catching every other input.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class PublicTransportOccupancy(val occupancyLevel : String) {
    NONE(""),
    MANY_SEATS_AVAILABLE("MANY_SEATS_AVAILABLE"),
    FEW_SEATS_AVAILABLE("FEW_SEATS_AVAILABLE"),
    STANDING_ROOM_ONLY("STANDING_ROOM_ONLY"),
    CRUSHED_STANDING_ROOM_ONLY("CRUSHED_STANDING_ROOM_ONLY"),
    FULL("FULL");

    companion object {
        @JvmStatic
        fun fromOccupancy(occupancyLevel: String): PublicTransportOccupancy {
            // Matching is exact and case-sensitive, so "full" or a padded "FULL " falls through to
            // NONE, as does an empty string.
            return when (occupancyLevel) {
                MANY_SEATS_AVAILABLE.occupancyLevel -> MANY_SEATS_AVAILABLE
                FEW_SEATS_AVAILABLE.occupancyLevel -> FEW_SEATS_AVAILABLE
                STANDING_ROOM_ONLY.occupancyLevel -> STANDING_ROOM_ONLY
                CRUSHED_STANDING_ROOM_ONLY.occupancyLevel -> CRUSHED_STANDING_ROOM_ONLY
                FULL.occupancyLevel -> FULL
                else -> NONE
            }
        }
    }
}
