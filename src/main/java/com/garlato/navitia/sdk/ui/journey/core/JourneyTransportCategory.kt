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
    enum class Id {
        PUBLIC_TRANSPORT,
        BIKE,
        CAR,
        RIDE_PERSONAL,
        RIDESHARING
    }

    val iconRes: Int get() = iconResource

    var isSelected: Boolean = true

    val physicalModes: Set<JourneyPhysicalMode> get() = singleMode
    val firstSectionModes: Set<String> get() = startingPoint
    val lastSectionModes: Set<String> get() = endingPoint
    val directPathModes: Set<String> get() = includingMode
    val addPoiInfos: Set<String> get() = poi.map { it.value }.toSet()

    /**
     * What the category stands for, read from the street-network modes it asks for.
     */
    val id: Id
        get() {
            val modes = startingPoint + endingPoint + includingMode
            return when {
                "ridesharing" in modes -> Id.RIDESHARING
                "car" in modes && "bike" in modes -> Id.RIDE_PERSONAL
                "car" in modes -> Id.CAR
                "bike" in modes -> Id.BIKE
                else -> Id.PUBLIC_TRANSPORT
            }
        }
}
