package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * Transfer roadmap item adapter model for a journey.
 */
data class TransferRoadmapItemModel(
    val mode: SectionMode,
    val type: SectionType,
    val arrival: String,
    val duration: Int,
    val polylineIndex: Int
) : RoadmapItemModel(8)
