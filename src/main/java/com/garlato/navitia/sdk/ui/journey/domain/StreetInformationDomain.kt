/*
 * Holds immutable street data, where a null cyclePathType means no type is given.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class StreetInformationDomain(
    val cyclePathType: CyclePathTypeDomain?,
    val geoJsonOffset: Int,
    val length: Float,
)
