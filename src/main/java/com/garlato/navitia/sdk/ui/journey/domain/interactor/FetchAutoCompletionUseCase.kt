/*
 * Chooses the suggestions for a place field: saved places when nothing is typed, search results
 * otherwise, each wrapped with a flag telling which case it is.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel
import javax.inject.Inject

class FetchAutoCompletionUseCase @Inject constructor(
    private val autoCompletionRepository: AutoCompletionRepository,
    private val historyRepository: HistoryRepository,
    private val bookmarkRepository: BookmarkRepository
) {
    /*** A blank text gives the favorite addresses followed by the search history. */
    suspend operator fun invoke(text: String?): AutoCompletionModel =
        if (text.isNullOrBlank()) {
            // Null, empty or whitespace-only text lands here; favorites come before history
            // entries, and nothing here removes an entry found in both lists.
            AutoCompletionModel(true, bookmarkRepository.fetchAddresses() + historyRepository.fetchAutoCompletions())
        } else {
            // Text is smart-cast to non-null here and goes to the place search as typed,
            // untrimmed.
            AutoCompletionModel(false, autoCompletionRepository.fetchPlaces(text))
        }
}
