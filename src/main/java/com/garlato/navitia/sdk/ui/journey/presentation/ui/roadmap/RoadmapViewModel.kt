/*
 * Holds one journey's roadmap and whether it is bookmarked, and saves or deletes it as a favorite.
 * fetchRoadmap sets the bookmark flag at once, then loads the journey in viewModelScope.
 * toggleBookmark calls the save or delete use case from the current flag and then flips it.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class RoadmapViewModel @Inject constructor(
    private val deleteFavoriteJourneyUseCase: DeleteFavoriteJourneyUseCase,
    private val fetchIsJourneyBookmarkedUseCase: FetchIsJourneyBookmarkedUseCase,
    private val fetchNearbyStopPointsUseCase: FetchNearbyStopPointsUseCase,
    private val fetchRealTimeAvailabilityUseCase: FetchRealTimeAvailabilityUseCase,
    private val fetchRoadmapUseCase: FetchRoadmapUseCase,
    private val saveFavoriteJourneyUseCase: SaveFavoriteJourneyUseCase
) : BaseViewModel() {

    /*** The journey shown; null once it is no longer offered. */
    val roadmap: MutableLiveData<JourneyResultModel?> = MutableLiveData()
    /**
     * Starts false, so the bookmark button shows as not bookmarked until fetchRoadmap reads the
     * stored state.
     */
    val isBookmarked: MutableLiveData<Boolean> = MutableLiveData(false)

    fun fetchRoadmap(request: JourneysRequest, params: JourneysRequestParams, travelId: String, journeyId: String?) {
        // Read on the calling thread before the coroutine starts; any failure reads as not
        // bookmarked.
        isBookmarked.value = runCatching { fetchIsJourneyBookmarkedUseCase(travelId) }.getOrDefault(false)
        viewModelScope.launch {
            try {
                roadmap.value = fetchRoadmapUseCase(request, params, travelId, journeyId)
            } catch (e: Exception) {
                // On failure roadmap keeps its last value and only the message reaches
                // handleFailure.
                handleFailure(FetchJourneysFailure(e.message))
            }
        }
    }

    /*** Saves the journey as a favorite, or removes it when it is one. */
    fun toggleBookmark(travelId: String, origin: String, destination: String) {
        // A null flag counts as not bookmarked: false or null saves and becomes true, true deletes
        // and becomes false.
        if (isBookmarked.value == true) deleteFavoriteJourneyUseCase(travelId)
        else saveFavoriteJourneyUseCase(travelId, origin, destination)
        // Flipped only after the use case returns; if it throws, the flag stays as it was.
        isBookmarked.value = isBookmarked.value != true
    }
}
