/*
 * Bridges the journey screens to bookmarks kept behind the router, converting them to and from the
 * journey models. Every write and delete passes the fixed journey key, while reads wrap the router
 * call in runCatching and turn any exception into an empty list.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject

/**
 * The favorites kept by the host's bookmark module, reached through the router. Without a bookmark
 * module the lists are empty.
 */
class JourneyBookmarkRepository @Inject constructor() : BookmarkRepository {

    /**
     * Fetched from the router on every access rather than held.
     */
    private val bookmark: Router.Data.Bookmark
        get() = Router.getInstance().getData().bookmark

    /**
     * Deletes go straight to the router and, unlike reads, let its exceptions through.
     */
    override fun deleteAddress(id: String) = bookmark.deleteAddress(JOURNEY_KEY, id)

    override fun deleteJourney(id: String) = bookmark.deleteJourney(JOURNEY_KEY, id)

    override fun deletePoi(id: String) = bookmark.deletePoi(JOURNEY_KEY, id)

    override fun fetchAddresses(): List<AutoCompletionItemModel> =
        runCatching { bookmark.fetchAddresses() }.getOrDefault(emptyList()).map { it.toModel() }

    override fun fetchJourneys(): List<FavoriteJourneyModel> =
        runCatching { bookmark.fetchJourneys() }.getOrDefault(emptyList()).map {
            // Only the origin and destination strings are kept, so each doubles as its own id; a
            // journey is bike specific when any section's mode is bike or bss.
            FavoriteJourneyModel(
                from = it.origin,
                fromId = it.origin,
                to = it.destination,
                toId = it.destination,
                travelId = it.id,
                isBikeSpecific = it.sections.any { section -> section.mode == "bike" || section.mode == "bss" }
            )
        }

    /*** The sections are read back from the travel id ("type:mode|..."), so the journey is found again by them. */
    override fun saveJourney(travelId: String, origin: String, destination: String) = bookmark.saveJourney(
        JOURNEY_KEY, travelId, origin, destination, "", "",
        travelId.split('|').map { SharedData.SectionBookmark(mode = it.substringAfter(':'), code = it.substringBefore(':'), color = "") },
        true
    )

    /**
     * An address missing one coordinate, or with a non-numeric part, gets null coords; "1.5;2.5"
     * gives LatLng(2.5, 1.5).
     */
    private fun SharedData.AddressBookmark.toModel(): AutoCompletionItemModel {
        // Coordinates are written "lon;lat", as in the journeys requests.
        val lonLat = coordinates.split(';').mapNotNull { it.toDoubleOrNull() }
        // The favorite type comes from the name ignoring case, so "Home" and "HOME" both give
        // HOME; every address is typed ADDRESS and shows its menu.
        return AutoCompletionItemModel(
            address = address,
            coords = if (lonLat.size == 2) LatLng(lonLat[1], lonLat[0]) else null,
            city = city,
            favoriteType = when (name.lowercase()) {
                "home" -> FavoriteType.HOME
                "work" -> FavoriteType.WORK
                else -> FavoriteType.OTHER
            },
            houseNumber = number,
            id = id,
            name = name,
            postalCode = postcode,
            showMenu = true,
            type = AutoCompletionType.ADDRESS
        )
    }

    private companion object {
        // The key the router expects from the journey module.
        const val JOURNEY_KEY = "f4FZD56dYETRvJ7UlQS7ZNZa89GtoRz1"
    }
}
