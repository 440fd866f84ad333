/*
 * Holds the state of the journeys screen and runs its requests in viewModelScope. Results go to
 * LiveData fields that the screen observes. A journey search starts with fetchJourneys, which
 * creates a new request id. The bike and ridesharing searches capture that id when they start. Any
 * of these results or failures whose id is no longer current is dropped, so the newest search
 * wins. Failures of the current request clear its loading flag, record a NavitiaError per tab in
 * tabErrors and go to handleFailure. Auto-completion and the next-departures timer each hold one
 * Job, which is cancelled before a new one starts.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate.ExternalViewInjectionState
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate.InjectableScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.SharedJourneysScreenData
import com.garlato.navitia.sdk.ui.journey.core.toTransportModesFilterType
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionFailure
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.EmptyOriginDestinationFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchBikeJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchDeparturesFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRidesharingJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneysException
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class JourneysViewModel @Inject constructor(
    private val deleteAutoCompletionUseCase: DeleteAutoCompletionUseCase,
    private val deleteFavoriteAddressUseCase: DeleteFavoriteAddressUseCase,
    private val deleteFavoriteJourneyUseCase: DeleteFavoriteJourneyUseCase,
    private val deleteFavoritePoiUseCase: DeleteFavoritePoiUseCase,
    private val deleteHistoryJourneyUseCase: DeleteHistoryJourneyUseCase,
    private val fetchAutoCompletionUseCase: FetchAutoCompletionUseCase,
    private val fetchBikeJourneysUseCase: FetchBikeJourneysUseCase,
    private val fetchFavoriteJourneyUseCase: FetchFavoriteJourneyUseCase,
    private val fetchDeparturesUseCase: FetchDeparturesUseCase,
    private val fetchJourneysUseCase: FetchJourneysUseCase,
    private val fetchRidesharingJourneysUseCase: FetchRidesharingJourneysUseCase,
    private val fetchSavedJourneysUseCase: FetchSavedJourneysUseCase,
    private val saveHistoryAutoCompletionUseCase: SaveHistoryAutoCompletionUseCase,
    private val saveHistoryJourneyUseCase: SaveHistoryJourneyUseCase
) : BaseViewModel() {

    /**
     * Each LiveData is written only from coroutines of viewModelScope, on the main dispatcher.
     */
    val autoCompletion: MutableLiveData<AutoCompletionModel> = MutableLiveData()
    val bikeJourneys: MutableLiveData<List<JourneyResultModel>> = MutableLiveData()
    /**
     * The Triple holds the tab, the row position passed to startNextDeparturesTimer, and the
     * departures read. The position travels with the data so the observer can tell which journey
     * the times belong to.
     */
    val journeyDepartures: MutableLiveData<Triple<JourneyType, Int, DeparturesModel>> = MutableLiveData()
    val journeys: MutableLiveData<JourneysModel> = MutableLiveData()
    val ridesharingJourneyDepartures: MutableLiveData<Triple<JourneyType, Int, DeparturesModel>> = MutableLiveData()
    val ridesharingJourneys: MutableLiveData<List<JourneyResultModel>> = MutableLiveData()
    val savedJourneys: MutableLiveData<List<JourneyListItemModel>> = MutableLiveData()

    /**
     * fetchAutoCompletion compares this with AUTO_COMPLETION when its result arrives, so the
     * screen must keep it up to date.
     */
    var currentMode: JourneysFragment.Mode = JourneysFragment.Mode.SAVED_JOURNEYS
    /**
     * Selects the list checked by hasResultsInCurrentTab and the data sent to the view injection
     * delegate after a search.
     */
    var currentTab: JourneyType = JourneyType.TRANSPORTS
    var journeysType: JourneyType = JourneyType.TRANSPORTS
    var journeysRequest: JourneysRequest = JourneysRequest()
    var journeysRequestParams: JourneysRequestParams = JourneysRequestParams()
    /**
     * Set by fetchJourneys only. The bike and ridesharing fetches read it when they start, so they
     * must be called after the fetchJourneys they belong to.
     */
    var requestId: String? = null
    var requestForAvoidance: Boolean = false
    var itineraryToAvoid: Any? = null
    var ridesharingSectionToDisplay: Any? = null
    /*** The disruption effects hidden from the journeys list. */
    var disruptionFilter: Set<String> = emptySet()

    var savedJourneysRequest: JourneysRequest? = null
    var savedJourneysRequestParams: JourneysRequestParams? = null
    var savedJourneysRequestId: String? = null
    var savedJourneysType: JourneyType? = null

    /**
     * Written only by setAutocompleteType, which sets both fields together.
     */
    var autoCompleteType: JourneyAutoCompleteType = JourneyAutoCompleteType.ORIGIN
        private set
    var isAutoCompleteForDestinationOnly: Boolean = false
        private set

    /**
     * Each flag is set true when its fetch starts and false only when a result or failure of the
     * current request arrives.
     */
    var isLoadingJourneys: Boolean = false
        private set
    var isLoadingBikeJourneys: Boolean = false
        private set
    var isLoadingRidesharingJourneys: Boolean = false
        private set

    /*** The Navitia error of each tab whose last request failed. */
    val tabErrors: MutableMap<JourneyType, NavitiaError> = mutableMapOf()

    /**
     * Starts as not allowed with the car-parking type. It is replaced after each current journeys
     * result, but only when JourneyUI has an injectable view delegate.
     */
    var externalViewInjectionState: ExternalViewInjectionState =
        ExternalViewInjectionState(false, InjectableScreen.InjectedViewType.CAR_PARKING)
        private set

    /**
     * Bike results are merged into the journeys map under BIKE by fetchBikeJourneys, so the BIKE
     * tab is answered from that map. Ridesharing results live in their own list.
     */
    val hasResultsInCurrentTab: Boolean
        get() = when (currentTab) {
            JourneyType.RIDESHARING -> !ridesharingJourneys.value.isNullOrEmpty()
            else -> !journeys.value?.journeys?.get(currentTab).isNullOrEmpty()
        }

    /**
     * One job per kind; starting a new one cancels the previous one through these fields.
     */
    private var autoCompletionJob: Job? = null
    private var nextDeparturesJob: Job? = null

    /**
     * The value is kept here so the screen knows which field the picked suggestion fills.
     */
    fun setAutocompleteType(type: JourneyAutoCompleteType, destinationOnly: Boolean) {
        autoCompleteType = type
        isAutoCompleteForDestinationOnly = destinationOnly
    }

    /**
     * A new text cancels the search of the previous one; a result that comes once the screen has left
     * auto-completion (e.g. for the text cleared when a place is picked) is dropped. My position is offered
     * first when asked for.
     */
    fun fetchAutoCompletion(text: String? = null, includeMyPosition: Boolean = true) {
        // Cancelling the previous job keeps a slow answer for an older text from overwriting a
        // newer one.
        autoCompletionJob?.cancel()
        autoCompletionJob = viewModelScope.launch {
            try {
                val model = fetchAutoCompletionUseCase(text)
                // Checked after the fetch, since the mode can change while the request runs.
                if (currentMode != JourneysFragment.Mode.AUTO_COMPLETION) return@launch
                // Example: with a null or blank text and includeMyPosition true, the list becomes
                // my position followed by the fetched items. With the text "gare", the model
                // passes through unchanged.
                autoCompletion.value = if (includeMyPosition && text.isNullOrBlank()) {
                    model.copy(items = listOf(AutoCompletionItemModel(type = AutoCompletionType.MY_POSITION)) + model.items)
                } else {
                    model
                }
            } catch (e: Exception) {
                // Rethrown so that a cancellation from the next call is not reported as an
                // auto-completion failure.
                if (e is CancellationException) throw e
                handleFailure(AutoCompletionFailure(e.message))
            }
        }
    }

    fun saveAutoCompletionHistory(item: AutoCompletionItemModel, onSaved: () -> Unit) {
        viewModelScope.launch {
            // My position is not written to the history, but onSaved still runs after the item is
            // handled, in both cases.
            if (item.type != AutoCompletionType.MY_POSITION) saveHistoryAutoCompletionUseCase(item)
            onSaved()
        }
    }

    fun deleteAutoCompletion(id: String) {
        viewModelScope.launch { deleteAutoCompletionUseCase(id) }
    }

    fun deleteHistoryJourney(historyId: String) {
        viewModelScope.launch { deleteHistoryJourneyUseCase(historyId) }
    }

    /**
     * These three deletions call their use case directly instead of launching in viewModelScope,
     * and they return whatever it returns.
     */
    fun deleteFavoriteAddress(id: String) = deleteFavoriteAddressUseCase(id)

    fun deleteFavoriteJourney(id: String) = deleteFavoriteJourneyUseCase(id)

    fun deleteFavoritePlace(id: String) = deleteFavoritePoiUseCase(id)

    /*** Saves the journey as a favorite of the current search. */
    fun addFavoriteJourneys(journey: JourneyResultModel) =
        SaveFavoriteJourneyUseCase(JourneyBookmarkRepository())(journey.travelId, journeysRequest.originLabel, journeysRequest.destinationLabel)

    /**
     * A newer result overwrites an older one in the order they complete; nothing cancels an
     * earlier call.
     */
    fun fetchSavedJourneys() {
        viewModelScope.launch { savedJourneys.value = fetchSavedJourneysUseCase() }
    }

    /**
     * Fetches the journeys of every tab but the bike and ridesharing ones. A request without origin or
     * destination fails at once.
     */
    fun fetchJourneys(request: JourneysRequest, params: JourneysRequestParams, saveInHistory: Boolean) {
        // Fails before any state changes, so the previous results, id and flags stay as they were.
        if (!request.hasOrigin() || !request.hasDestination()) {
            handleFailure(EmptyOriginDestinationFailure(request))
            return
        }
        // Departures of the old results are stopped, since their row positions no longer apply.
        cancelNextDeparturesTimer()
        // A fresh UUID per search lets every coroutine tell whether its answer is still current.
        val currentRequestId = UUID.randomUUID().toString()
        requestId = currentRequestId
        isLoadingJourneys = true
        // Errors from the previous search are cleared before the new one runs.
        tabErrors.clear()
        viewModelScope.launch {
            try {
                val model = fetchJourneysUseCase(request, params)
                // A newer search replaced this one while it ran, so its result is discarded
                // without touching any state.
                if (requestId != currentRequestId) return@launch
                // Updated before the LiveData is posted, so observers of journeys read an
                // injection state that matches the new model.
                updateExternalViewInjectionState(request, model)
                isLoadingJourneys = false
                journeys.value = model
                // History is saved only for a current, successful search. The last field joins the
                // two ids with a semicolon, for example "A;B".
                if (saveInHistory) {
                    saveHistoryJourneyUseCase(
                        HistoryJourneyModel(
                            model.origin, request.originId, model.destination, request.destinationId,
                            "${request.originId};${request.destinationId}"
                        )
                    )
                }
            } catch (e: Exception) {
                if (requestId != currentRequestId) return@launch
                isLoadingJourneys = false
                // One failed request marks every tab served by fetchJourneys with the same error.
                // Ridesharing keeps its own entry.
                JourneyType.values().filter { it != JourneyType.RIDESHARING }.forEach { tabErrors[it] = e.navitiaError() }
                handleFailure(FetchJourneysFailure(e.navitiaError()))
            }
        }
    }

    /*** Fetches the journeys by the traveler's own bike and by bike-sharing; they fill the bike tab. */
    fun fetchBikeJourneys(request: JourneysRequest, params: JourneysRequestParams) {
        isLoadingBikeJourneys = true
        // Captured, not created: the results count only while the last fetchJourneys is still the
        // current request.
        val currentRequestId = requestId
        viewModelScope.launch {
            try {
                // The two reads run one after the other. If either throws, both are lost and the
                // whole bike tab gets the error.
                val bssModel = fetchBikeJourneysUseCase(request, params, BikeJourneyType.BSS)
                val bikeModel = fetchBikeJourneysUseCase(request, params, BikeJourneyType.BIKE)
                if (requestId != currentRequestId) return@launch
                // Own-bike journeys come only from the BIKE key of their model, while bike-sharing
                // ones come from every key of theirs. Own-bike journeys are listed first.
                val bikeJourneysList = bikeModel.journeys[JourneyType.BIKE].orEmpty() + bssModel.journeys.values.flatten()
                isLoadingBikeJourneys = false
                // Merged only when a journeys model already exists. Adding the pair replaces any
                // earlier BIKE entry, so a second bike fetch does not duplicate rows.
                journeys.value?.let { journeys.value = it.copy(journeys = it.journeys + (JourneyType.BIKE to bikeJourneysList)) }
                bikeJourneys.value = bikeJourneysList
            } catch (e: Exception) {
                if (requestId != currentRequestId) return@launch
                isLoadingBikeJourneys = false
                tabErrors[JourneyType.BIKE] = e.navitiaError()
                handleFailure(FetchBikeJourneysFailure(e.navitiaError()))
            }
        }
    }

    fun fetchRidesharingJourneys(request: JourneysRequest, params: JourneysRequestParams) {
        isLoadingRidesharingJourneys = true
        // Uses the same staleness rule as fetchBikeJourneys: a result after a newer fetchJourneys
        // is dropped.
        val currentRequestId = requestId
        viewModelScope.launch {
            try {
                val results = fetchRidesharingJourneysUseCase(request, params)
                if (requestId != currentRequestId) return@launch
                isLoadingRidesharingJourneys = false
                ridesharingJourneys.value = results
            } catch (e: Exception) {
                if (requestId != currentRequestId) return@launch
                isLoadingRidesharingJourneys = false
                tabErrors[JourneyType.RIDESHARING] = e.navitiaError()
                handleFailure(FetchRidesharingJourneysFailure(e.navitiaError()))
            }
        }
    }

    /*** Calls back with whether the journey of the favorite is still offered; a failure counts as not offered. */
    fun fetchJourneysForFavorite(
        request: JourneysRequest,
        params: JourneysRequestParams,
        travelId: String,
        isBikeSpecific: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // Not tied to requestId, so a favorite check is never discarded by a newer search.
        viewModelScope.launch {
            val found = try {
                fetchFavoriteJourneyUseCase(request, params, travelId, isBikeSpecific)
            } catch (e: Exception) {
                // Every failure is turned into false, so onResult still runs when the request
                // fails.
                false
            }
            onResult(found)
        }
    }

    /*** Reads the next departures of a line at a stop every minute, for the journey at the given position. */
    fun startNextDeparturesTimer(type: JourneyType, position: Int, stopPointId: String, lineId: String) {
        // Only one timer runs at a time, for one journey position.
        cancelNextDeparturesTimer()
        nextDeparturesJob = viewModelScope.launch {
            // The loop ends only when the job is cancelled, by cancelNextDeparturesTimer, a new
            // timer, a new search or onCleared.
            while (isActive) {
                try {
                    val departures = Triple(type, position, fetchDeparturesUseCase(stopPointId, lineId))
                    if (type == JourneyType.RIDESHARING) ridesharingJourneyDepartures.value = departures
                    else journeyDepartures.value = departures
                } catch (e: Exception) {
                    // A failed read is reported and the loop goes on, so the next minute tries
                    // again.
                    handleFailure(FetchDeparturesFailure(e.message))
                }
                // The delay comes after each read, so the first read is immediate and later ones
                // follow 60 s after the previous read finished.
                delay(DEPARTURES_REFRESH_MILLIS)
            }
        }
    }

    fun cancelNextDeparturesTimer() {
        nextDeparturesJob?.cancel()
        nextDeparturesJob = null
    }

    private fun updateExternalViewInjectionState(request: JourneysRequest, model: JourneysModel) {
        // Without a delegate the previous injection state is kept.
        val delegate = JourneyUI.instance.injectableViewDelegate ?: return
        externalViewInjectionState = delegate.allowExternalViewInjectionFor(
            InjectableScreen.LIST_JOURNEYS,
            SharedJourneysScreenData(
                request,
                !model.journeys[currentTab].isNullOrEmpty(),
                currentTab.toTransportModesFilterType()
            )
        )
    }

    /**
     * Only a JourneysException carries an error id; any other exception passes a null id to
     * NavitiaError.fromId.
     */
    private fun Exception.navitiaError(): NavitiaError =
        NavitiaError.fromId((this as? JourneysException)?.errorId)

    override fun onCleared() {
        // The timer job is cancelled and its field cleared before the base class clears the model.
        cancelNextDeparturesTimer()
        super.onCleared()
    }

    companion object {
        /**
         * 60_000 ms is one minute between departure reads.
         */
        private const val DEPARTURES_REFRESH_MILLIS = 60_000L
    }
}
