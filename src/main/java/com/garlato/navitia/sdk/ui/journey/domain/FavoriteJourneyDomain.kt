/*
 * Favorite journey between two named endpoints, each with its id, holding its sections and a
 * bike-specific flag.
 */
package com.garlato.navitia.sdk.ui.journey.domain

internal data class FavoriteJourneyDomain(
    val from: String,
    val fromId: String,
    val isBikeSpecific: Boolean,
    val sections: List<FavoriteSectionDomain>,
    val travelId: String,
    val to: String,
    val toId: String,
)
