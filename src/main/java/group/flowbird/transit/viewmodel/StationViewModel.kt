/*
 * Fetches the station list through the injected proxy, publishing it or posting a StationErrorType
 * on failure.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.UI
import lordeno.response.model.Station
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.StationErrorType
import javax.inject.Inject

class StationViewModel: BaseViewModel() {

    @Inject
    lateinit var proxy: UI

    private val stationsLiveData: MutableLiveData<List<Station>> = MutableLiveData()
    fun getStationsLiveData(): MutableLiveData<List<Station>> {
        return stationsLiveData
    }

    /**
     * If rootComponent is null, proxy stays uninitialised and stations() throws
     * UninitializedPropertyAccessException.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Success uses setValue, which needs the main thread; errors use postValue, which works from
     * any thread.
     */
    fun stations() {
        proxy.getStations(
            onSuccess = { stationsLiveData.value = it.getStations() },
            onError = { getGetError().postValue(StationErrorType(it.getMessage())) }
        )
    }

}
