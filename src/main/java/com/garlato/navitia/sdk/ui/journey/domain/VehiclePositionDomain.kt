/*
 * Groups a list of vehicles under the one line they belong to.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class VehiclePositionDomain(
    val line: LineDomain,
    val vehicles: List<VehicleDomain>,
)
