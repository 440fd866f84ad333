/*
 * Pairs an altitude with an integer distance from the start.
 */
package com.garlato.navitia.sdk.ui.journey.domain

internal data class ElevationDomain(
    val altitude: Int,
    val distanceFromStart: Int,
)
