package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier

/**
 * Car guidance model
 */
data class CarGuidanceItemModel(
    val mode:SectionMode,
    val type:SectionType,
    val arrival: String,
    var carAvailability: AvailabilityModel?,
    var carPRMAvailability: AvailabilityModel?,
    val carRealTimeCoord: LatLng?,
    val distance: Float,
    val hasLowEmissionZoneOnPath: Boolean,
    val publicTransportConnectionMode: SectionMode?,
    val publicTransportConnectionLine: LineModel?,
    var publicTransportConnectionDepartures: DeparturesModel?,
    val qualifier : SectionQualifier,
    override val duration: Int,
    override val polylineIndex: Int

) : GuidanceItemModel(1)
