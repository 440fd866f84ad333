/*
 * Builds the saved journeys list from two sources: bookmarked journeys read in a plain call, then
 * history journeys read by suspending, joined in that order without deduplication.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import javax.inject.Inject

class FetchSavedJourneysUseCase @Inject constructor(
    private val historyRepository: HistoryRepository,
    private val bookmarkRepository: BookmarkRepository
) {
    /*** The favorite journeys first, then the journeys of the history. */
    suspend operator fun invoke(): List<JourneyListItemModel> =
        bookmarkRepository.fetchJourneys() + historyRepository.fetchJourneys()
}
