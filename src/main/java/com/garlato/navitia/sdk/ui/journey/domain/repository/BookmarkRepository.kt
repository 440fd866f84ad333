package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel

/*** The user's favorite addresses, places and journeys, kept by the host's bookmark module. */
interface BookmarkRepository {
    fun deleteAddress(id: String)
    fun deleteJourney(id: String)
    fun deletePoi(id: String)
    fun fetchAddresses(): List<AutoCompletionItemModel>
    fun fetchJourneys(): List<FavoriteJourneyModel>
    fun saveJourney(travelId: String, origin: String, destination: String)
}
