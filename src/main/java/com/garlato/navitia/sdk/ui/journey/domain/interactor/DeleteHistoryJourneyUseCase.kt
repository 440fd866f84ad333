/*
 * Removes one journey from the search history by its history id, suspending until the history
 * repository has deleted it.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class DeleteHistoryJourneyUseCase @Inject constructor(private val historyRepository: HistoryRepository) {
    suspend operator fun invoke(historyId: String) = historyRepository.deleteJourney(historyId)
}
