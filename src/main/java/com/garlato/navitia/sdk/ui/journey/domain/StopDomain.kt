/*
 * Holds one stop's coordinate, id, label and name as immutable data.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class StopDomain(
    val coord: CoordDomain,
    val id: String,
    val label: String,
    val name: String,
)
