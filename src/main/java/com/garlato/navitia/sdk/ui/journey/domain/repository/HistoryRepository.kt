/*
 * Declares the suspending store behind the search history: places picked in a place field and
 * journeys searched, each saved, listed or deleted.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel

/*** The places and journeys the user searched for. */
interface HistoryRepository {
    suspend fun deleteAutoCompletion(id: String)
    suspend fun deleteJourney(historyId: String)
    /**
     * Read when the place field is blank, and listed after the favorite addresses.
     */
    suspend fun fetchAutoCompletions(): List<AutoCompletionItemModel>
    suspend fun fetchJourneys(): List<HistoryJourneyModel>
    suspend fun saveAutoCompletion(item: AutoCompletionItemModel)
    suspend fun saveJourney(journey: HistoryJourneyModel)
}
