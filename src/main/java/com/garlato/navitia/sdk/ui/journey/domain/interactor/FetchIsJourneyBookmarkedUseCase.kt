/*
 * Tells whether a travel id is among the bookmarked journeys, reading the whole bookmark list on
 * each call and matching ids exactly.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import javax.inject.Inject

class FetchIsJourneyBookmarkedUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) {
    operator fun invoke(travelId: String): Boolean = bookmarkRepository.fetchJourneys().any { it.travelId == travelId }
}
