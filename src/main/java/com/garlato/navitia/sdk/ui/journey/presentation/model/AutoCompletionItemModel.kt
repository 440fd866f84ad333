/*
 * Holds the data for one autocompletion list entry, such as address parts, coordinates, icon and
 * name resources, and mode lines. It extends JourneyListItemModel and supplies viewType through
 * the constructor.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType

/**
 * Every property except isLoading is read-only, and isLoading can change after construction.
 * Integer fields default to -1, text fields to an empty string, and nullable fields to null.
 */
data class AutoCompletionItemModel(
    val address: String = "",
    val coords: LatLng? = null,
    val city: String = "",
    val distance: String? = null,
    val favoriteType: FavoriteType? = null,
    val houseNumber: Int = -1,
    @DrawableRes val iconRes: Int = -1,
    val id: String = "",
    var isLoading: Boolean = false,
    val modeLines: List<ModeLinesModel> = emptyList(),
    val name: String = "",
    @StringRes val nameRes: Int = -1,
    val osmRegionId: String = "",
    val postalCode: String = "",
    val roadName: String = "",
    val showMenu: Boolean = false,
    val type: AutoCompletionType? = null,
    override val viewType: Int = -1
) : JourneyListItemModel()
