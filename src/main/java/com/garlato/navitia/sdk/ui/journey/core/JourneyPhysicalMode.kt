package com.garlato.navitia.sdk.ui.journey.core

/**
 * A Navitia physical mode, e.g. "physical_mode:Tramway".
 */
data class JourneyPhysicalMode(
    val id: String
)
