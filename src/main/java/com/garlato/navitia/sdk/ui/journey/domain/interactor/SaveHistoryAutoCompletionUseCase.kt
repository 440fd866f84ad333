/*
 * Stores a chosen place in the search history, so it later shows among the suggestions offered
 * when the place field is blank.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import javax.inject.Inject

class SaveHistoryAutoCompletionUseCase @Inject constructor(private val historyRepository: HistoryRepository) {
    suspend operator fun invoke(item: AutoCompletionItemModel) = historyRepository.saveAutoCompletion(item)
}
