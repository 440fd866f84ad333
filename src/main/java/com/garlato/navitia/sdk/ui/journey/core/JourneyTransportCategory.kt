package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A transport category the user can toggle in the quick settings, with the modes it asks for.
 */
data class JourneyTransportCategory(
    @DrawableRes val iconResource: Int,
    @StringRes val labelResource: Int,
    val bonus: Boolean = false,
    val singleMode: Set<JourneyPhysicalMode> = emptySet(),
    val includingMode: Set<String> = emptySet(),
    val startingPoint: Set<String> = emptySet(),
    val endingPoint: Set<String> = emptySet(),
    val poi: Set<AddPoiInfos> = emptySet()
) {
    val iconRes: Int get() = iconResource

    var isSelected: Boolean = true
}
