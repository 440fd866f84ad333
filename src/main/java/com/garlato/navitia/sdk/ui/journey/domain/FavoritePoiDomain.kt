/*
 * Favorite point of interest nesting a full address beside its provider and type ids.
 */
package com.garlato.navitia.sdk.ui.journey.domain

internal data class FavoritePoiDomain(
    val address: FavoriteAddressDomain,
    val id: String,
    val name: String,
    val providerId: String,
    val typeId: String,
)
