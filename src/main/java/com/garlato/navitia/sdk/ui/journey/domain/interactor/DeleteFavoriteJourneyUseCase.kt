/*
 * Deletes one bookmarked journey, by its id, through the bookmark repository; the call is plain,
 * not suspending.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class DeleteFavoriteJourneyUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) {
    operator fun invoke(id: String) = bookmarkRepository.deleteJourney(id)
}
