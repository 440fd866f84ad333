package com.garlato.navitia.sdk.ui.journey.core.util

/*** The mode filters of a journeys request, filled from the selected transport categories. */
data class JourneysRequestParams(
    val addPoiInfos: MutableSet<String> = mutableSetOf(),
    val forbiddenUris: MutableSet<String> = mutableSetOf(),
    val firstSectionModes: MutableSet<String> = mutableSetOf(),
    val lastSectionModes: MutableSet<String> = mutableSetOf(),
    val directPathModes: MutableSet<String> = mutableSetOf()
)
