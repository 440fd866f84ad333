/*
 * Removes one saved place, by id, from the search history through the history repository,
 * suspending until it returns.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import javax.inject.Inject

class DeleteAutoCompletionUseCase @Inject constructor(private val historyRepository: HistoryRepository) {
    suspend operator fun invoke(id: String) = historyRepository.deleteAutoCompletion(id)
}
