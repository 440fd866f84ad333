/*
 * Holds the state of the guidance screen: fetchJourney runs the roadmap search in the view model
 * scope and publishes the journey found, or null, to journey. A failure is handed to the base
 * class's failure handling instead of changing journey.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchVehiclePositionsUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class GuidanceViewModel @Inject constructor(
    private val fetchDeparturesUseCase: FetchDeparturesUseCase,
    private val fetchNearbyStopPointsUseCase: FetchNearbyStopPointsUseCase,
    private val fetchRealTimeAvailabilityUseCase: FetchRealTimeAvailabilityUseCase,
    private val fetchRoadmapUseCase: FetchRoadmapUseCase,
    private val fetchVehiclePositionsUseCase: FetchVehiclePositionsUseCase
) : BaseViewModel() {

    /*** The journey followed; null once it is no longer offered. */
    val journey: MutableLiveData<JourneyResultModel?> = MutableLiveData()

    /**
     * Each call starts its own coroutine, so calls made close together may finish out of order,
     * and the last to finish sets the value.
     */
    fun fetchJourney(request: JourneysRequest, params: JourneysRequestParams, travelId: String, journeyId: String?) {
        viewModelScope.launch {
            try {
                // Set on the main thread by viewModelScope; null means neither the journey id nor
                // the travel id was found in the new results.
                journey.value = fetchRoadmapUseCase(request, params, travelId, journeyId)
            } catch (e: Exception) {
                // Any exception, JourneysException included, is passed on with only its message,
                // and the previous journey value stays in place.
                handleFailure(FetchJourneysFailure(e.message))
            }
        }
    }
}
