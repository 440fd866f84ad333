/*
 * Loads one ridesharing journey by id in viewModelScope and publishes it on ridesharing. A thrown
 * exception becomes a FetchRidesharingJourneysFailure carrying only its message and goes to
 * handleFailure, leaving ridesharing as it was.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRidesharingJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class RidesharingViewModel @Inject constructor(
    private val fetchRidesharingUseCase: FetchRidesharingUseCase
) : BaseViewModel() {

    /*** The ridesharing journey shown; null once it is no longer offered. */
    val ridesharing: MutableLiveData<JourneyResultModel?> = MutableLiveData()

    fun fetchRidesharing(request: JourneysRequest, params: JourneysRequestParams, journeyId: String) {
        // The coroutine is cancelled with the ViewModel and runs on the main thread, so
        // ridesharing.value can be set directly.
        viewModelScope.launch {
            try {
                ridesharing.value = fetchRidesharingUseCase(request, params, journeyId)
            } catch (e: Exception) {
                handleFailure(FetchRidesharingJourneysFailure(e.message))
            }
        }
    }
}
