/*
 * Pairs an availability value with a PoiStatus; percent is -1 unless set.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.ui.journey.core.util.PoiStatus

data class AvailabilityModel(
    val value: Int,
    val percent: Int = -1,
    val status: PoiStatus
)
