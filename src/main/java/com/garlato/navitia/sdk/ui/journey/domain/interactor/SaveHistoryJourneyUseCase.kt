/*
 * Stores a searched journey in the history, where the saved journeys list later shows it after the
 * bookmarked journeys.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import javax.inject.Inject

class SaveHistoryJourneyUseCase @Inject constructor(private val historyRepository: HistoryRepository) {
    suspend operator fun invoke(journey: HistoryJourneyModel) = historyRepository.saveJourney(journey)
}
