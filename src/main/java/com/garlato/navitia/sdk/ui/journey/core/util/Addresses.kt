package com.garlato.navitia.sdk.ui.journey.core.util

/*** The street address of a place: its house number, when it has one, before the road name. */
fun computeAddress(houseNumber: Int, roadName: String): String =
    if (houseNumber > 0) "$houseNumber $roadName" else roadName
