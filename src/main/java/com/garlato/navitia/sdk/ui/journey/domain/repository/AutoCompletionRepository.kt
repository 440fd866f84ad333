package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel

/*** The places matching a typed text. */
interface AutoCompletionRepository {
    suspend fun fetchPlaces(query: String): List<AutoCompletionItemModel>
}
