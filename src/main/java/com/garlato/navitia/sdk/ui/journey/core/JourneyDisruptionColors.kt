package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.ColorRes

/**
 * Colors of the disruption levels: blocking (bcr), delays/reduced service (dfc) and the others.
 */
data class JourneyDisruptionColors(
    @ColorRes val bcrColor: Int,
    @ColorRes val dfcColor: Int,
    @ColorRes val othersColor: Int
)
