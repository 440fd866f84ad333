package com.garlato.navitia.sdk.ui.journey.domain

/*** Kind of cycle path along a street segment. */
enum class CyclePathTypeDomain {
    NO_CYCLE_LANE,
    SHARED_CYCLE_WAY,
    DEDICATED_CYCLE_WAY,
    SEPARATED_CYCLE_WAY
}
