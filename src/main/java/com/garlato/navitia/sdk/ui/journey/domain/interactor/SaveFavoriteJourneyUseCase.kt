/*
 * Bookmarks a journey by its travel id with origin and destination labels, through a plain,
 * non-suspending call to the bookmark repository.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class SaveFavoriteJourneyUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) {
    operator fun invoke(travelId: String, origin: String, destination: String) =
        bookmarkRepository.saveJourney(travelId, origin, destination)
}
