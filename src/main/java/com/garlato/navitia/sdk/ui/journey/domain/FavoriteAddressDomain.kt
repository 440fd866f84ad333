/*
 * Favorite address record, with the house number as an Int but the postal code kept as a String.
 */
package com.garlato.navitia.sdk.ui.journey.domain

internal data class FavoriteAddressDomain(
    val id: String,
    val name: String,
    val houseNumber: Int,
    val roadName: String,
    val postalCode: String,
    val city: String,
    val type: String,
)
