/*
 * Backs the parking map screen: each loader runs in viewModelScope and publishes its outcome
 * either to LiveData (map objects, their summary, pressure lines and their errors) or to channels
 * exposed as flows (call errors, searched zones, snow alerts, order confirmations). Parking steps
 * decided by ParkingInteractor are emitted on parkingFlow. Each channel-backed flow hands an item
 * to one collector and keeps it until someone collects. getAllPoses cancels its previous run
 * first, so a newer call stops an older load that has not yet published.
 */
package group.flowbird.mpp.viewModel.parkingmap

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.parking.ParkingItemsInfo
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.snow.SnowEmergency
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.parking.presentation.ParkingFlowViewModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The parking map: zones and clusters around the camera, pressure lines, snow alerts, and the start of a parking. */
class ParkingMapViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor,
) : ViewModel(), ParkingFlowViewModel {

    val startTime = MutableLiveData<OffsetDateTime>()
    val endTime = MutableLiveData<OffsetDateTime>()

    /**
     * Exposed as read-only LiveData but created as MutableLiveData; the methods below cast back to
     * MutableLiveData to publish, so changing these initializers would break those casts at
     * runtime.
     */
    val googleMapsObjects: LiveData<MutableList<BaseGoogleMapObject>> = MutableLiveData()
    val parkingItemsInfo: LiveData<ParkingItemsInfo> = MutableLiveData()
    val pressureLines: LiveData<LinesResult> = MutableLiveData()
    val errorMessageLinesPressure: LiveData<ParkeonApiError> = MutableLiveData()
    val errorMapProcesses: LiveData<Throwable> = MutableLiveData()

    /**
     * Buffered: an error sent while the screen is not collecting waits for the next collector
     * instead of being lost.
     */
    private val callErrorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    val callError: Flow<ParkeonApiError> = callErrorChannel.receiveAsFlow()

    private val searchedPosChannel = Channel<Pos>(Channel.BUFFERED)
    val searchedPos: Flow<Pos> = searchedPosChannel.receiveAsFlow()

    /**
     * Conflated, so a collector that falls behind only sees the answer for the latest area.
     */
    private val snowEmergencyChannel = Channel<SnowEmergency?>(Channel.CONFLATED)

    /** The first snow emergency declared in the visible area, or null when there is none. */
    val snowEmergency: Flow<SnowEmergency?> = snowEmergencyChannel.receiveAsFlow()

    /**
     * Left internal rather than private so other code in the module can send to it; nothing in
     * this class sends to it.
     */
    internal val orderFromBookmarkChannel = Channel<OrderFromBookmarkResponse>(Channel.BUFFERED)
    val orderCreateFromBookmark: Flow<OrderFromBookmarkResponse> = orderFromBookmarkChannel.receiveAsFlow()

    private val orderConfirmationChannel = Channel<OrderWithLambdaStream>(Channel.BUFFERED)
    val orderConfirmation: Flow<OrderWithLambdaStream> = orderConfirmationChannel.receiveAsFlow()

    /**
     * With no replay, a result emitted while nothing collects is dropped; the extra buffer of one
     * lets emit return without suspending while a collector is busy.
     */
    override val parkingFlow = MutableSharedFlow<ParkingOrderResult>(extraBufferCapacity = 1)

    var reservationConflictPopupShown: Boolean = false
    var reservationConflictContentRes: Int = 0

    /**
     * The latest getAllPoses load, cancelled when the next one starts.
     */
    private var posJob: Job? = null

    /**
     * Loads the zones of every park facility whose area meets the visible circle, keeps those inside
     * [bounds] (all of them when clustering is on, with the server's groups), adds the free car parks
     * when reservations are on, and publishes them.
     */
    suspend fun getAllPoses(
        latitude: Double,
        longitude: Double,
        bounds: LatLngBounds,
        radius: Double,
        startTime: String,
        endTime: String,
        clusterRadius: Int,
        searchRadius: Double,
        eventId: Int?,
        hardcodedParkFacility: Int?,
        language: String?,
        isReservationAvailable: Boolean,
        parkFacilities: List<ParkFacility>?,
        useClustering: Boolean,
    ) {
        // Cancelling first stops a slow earlier load from overwriting the objects for the current
        // camera. The function returns once the job is launched, without waiting for the load.
        posJob?.cancel()
        posJob = viewModelScope.launch {
            val center = LatLng(latitude, longitude)
            // A hardcoded facility wins over the list. Otherwise a facility is kept when its
            // distance from the centre, in kilometres, is at most searchRadius plus its radius:
            // with searchRadius 2 and radius 0.5, one 2.4 km away is kept. Its numeric id is the
            // trailing digits of id, so "PF-123" gives 123; a null id or one without trailing
            // digits is skipped.
            val facilityIds = hardcodedParkFacility?.let { listOf(it) }
                ?: parkFacilities.orEmpty()
                    .filter { distanceKm(center, LatLng(it.latitude, it.longitude)) <= searchRadius + it.radius }
                    .mapNotNull { it.id?.takeLastWhile(Char::isDigit)?.toIntOrNull() }
            // Holds the zones (and server clusters) of every facility, then any reservation items;
            // the summary published afterwards counts distinct cls values among the Pos entries,
            // so zones with cls 1, 1 and 2 give 2.
            val objects = ArrayList<BaseGoogleMapObject>()
            // Facilities are fetched one after another, in list order.
            for (facilityId in facilityIds) {
                // A failure for any facility reports the error and ends the whole load, so nothing
                // is published, not even zones already fetched.
                when (val result = BaseRepository.safeApiCall { Rest.getPos(facilityId, null, language) }) {
                    is HttpResult.Success -> {
                        val poses = result.data?.poses.orEmpty().map(PosEnrichLambda(parkFacilities.orEmpty(), null))
                        // With clustering on, every zone is kept whatever the bounds and the
                        // server's latLonGroups are added; with it off, only zones whose point
                        // lies inside bounds are kept.
                        objects += poses.filter { useClustering || bounds.contains(LatLng(it.latitude, it.longitude)) }
                        if (useClustering) objects += result.data?.latLonGroups.orEmpty()
                    }
                    is HttpResult.Error -> {
                        (errorMapProcesses as MutableLiveData).value = Throwable(result.parkeonApiError.rawMessage)
                        return@launch
                    }
                }
            }
            // A failed reservation call is ignored: the map is still published, without car parks.
            if (isReservationAvailable) {
                val reservation = BaseRepository.safeApiCall {
                    Rest.getReservationItem(radius, latitude, longitude, startTime, endTime, "", eventId?.toString())
                }
                if (reservation is HttpResult.Success) objects += reservation.data.orEmpty()
            }
            (googleMapsObjects as MutableLiveData).value = objects
            (parkingItemsInfo as MutableLiveData).value =
                ParkingItemsInfo(objects, objects.filterIsInstance<Pos>().map { it.cls }.distinct().size)
        }
    }

    /** Opens the zone [posNumber] of the park facility [parkFacility] (a deep link). */
    fun getPos(parkFacility: String, posNumber: String) {
        viewModelScope.launch {
            // The response may hold several zones; only the one whose posNumber equals the
            // requested one is sent, and nothing is sent when none matches.
            when (val result = BaseRepository.safeApiCall { GetPosesLambda(parkFacility, posNumber).invoke() }) {
                is HttpResult.Success -> result.data?.poses?.firstOrNull { it.posNumber == posNumber }
                    ?.let { searchedPosChannel.send(it) }
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
        }
    }

    fun getPressureLines(maxLat: Double, maxLng: Double, minLat: Double, minLng: Double, startTime: String) {
        viewModelScope.launch {
            // GetLinesLambda takes the minimum corner before the maximum, the reverse of this
            // method's parameters. A success without a body leaves pressureLines unchanged.
            when (val result = BaseRepository.safeApiCall { GetLinesLambda(minLat, minLng, maxLat, maxLng, startTime).invoke() }) {
                is HttpResult.Success -> result.data?.let { (pressureLines as MutableLiveData).value = it }
                is HttpResult.Error -> (errorMessageLinesPressure as MutableLiveData).value = result.parkeonApiError
            }
        }
    }

    fun getSnowEmergency(topLeft: LatLng, bottomRight: LatLng) {
        viewModelScope.launch {
            // GetSnowEmergencyLambda receives bottomRight before topLeft. On a failed call nothing
            // is sent.
            val result = BaseRepository.safeApiCall { GetSnowEmergencyLambda(bottomRight, topLeft).invoke() }
            if (result is HttpResult.Success) snowEmergencyChannel.send(result.data?.firstOrNull())
        }
    }

    /** The first free car park within [distance] metres of the point, for the journey planner. */
    suspend fun getReservationPos(
        distance: Int,
        latitude: Double,
        longitude: Double,
        startTime: String,
        endTime: String,
        zoneId: String,
    ): Pos? {
        val result = BaseRepository.safeApiCall {
            // distance arrives in metres and is passed divided by 1000, so 1500 becomes 1.5.
            GetReservationItemLambda(latitude, longitude, distance / 1000.0, zoneId, startTime, endTime).invoke()
        }
        // Null on a failed call as well as when the result is empty.
        return (result as? HttpResult.Success)?.data?.firstOrNull()
    }

    fun initParking(pos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?) {
        viewModelScope.launch {
            // Whatever step the interactor returns reaches only the collectors subscribed when it
            // is emitted.
            parkingFlow.emit(parkingInteractor.initParking(pos, vehicle, currentLocation))
        }
    }

    fun handleParkingOptions(noParkingRightsCheck: Boolean) {
        viewModelScope.launch {
            parkingFlow.emit(parkingInteractor.handleParkingOptions(noParkingRightsCheck))
        }
    }

    /** Books the car park [pos] for [vehicle] and hands the confirmation to [onOrderConfirmed]. */
    fun createArriveOrder(pos: Pos, vehicle: IdentifiedVehicle, onOrderConfirmed: (OrderConfirmationJson) -> Unit): Job =
        viewModelScope.launch {
            // On GoToArriveParking the confirmation is read from
            // accountRepository.orderConfirmation and sent together with the caller's callback; if
            // that value is not an OrderConfirmationJson, nothing is sent. Any other result goes
            // to parkingFlow, as in initParking. The returned Job lets the caller cancel the
            // order.
            when (val result = parkingInteractor.initArriveParking(pos, vehicle, null, false)) {
                is ParkingOrderResult.GoToArriveParking -> {
                    (flowbirdRepository.accountRepository.orderConfirmation as? OrderConfirmationJson)?.let {
                        orderConfirmationChannel.send(OrderWithLambdaStream(it, onOrderConfirmed))
                    }
                }
                else -> parkingFlow.emit(result)
            }
        }

    fun orderCreateFromBookmark(bookmark: Bookmark, force: Boolean) {
        // The whole coroutine body is OrderFromBookmarkLambda, given this view model, the current
        // login (possibly null) and force.
        viewModelScope.launch(block = OrderFromBookmarkLambda(bookmark, this, flowbirdRepository.accountRepository.currentCustomer?.login, force))
    }

    /** Reloads the customer (with its account setup steps) and hands it to [onLoaded]. */
    fun getAccountCompletion(onLoaded: (CustomerModel?) -> Unit) {
        // Without a logged-in customer, onLoaded runs at once with null and no call is made.
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return onLoaded(null)
        viewModelScope.launch {
            // On success the stored customer is replaced only by a non-null body, yet onLoaded
            // always gets result.data, which may be null. On error the error is sent and onLoaded
            // gets the stored customer unchanged.
            when (val result = BaseRepository.safeApiCall { Rest.getAccountSetupSteps(login) }) {
                is HttpResult.Success -> {
                    result.data?.let { flowbirdRepository.accountRepository.currentCustomer = it }
                    onLoaded(result.data)
                }
                is HttpResult.Error -> {
                    callErrorChannel.send(result.parkeonApiError)
                    onLoaded(flowbirdRepository.accountRepository.currentCustomer)
                }
            }
        }
    }

    private fun distanceKm(a: LatLng, b: LatLng): Double {
        val result = FloatArray(1)
        // distanceBetween writes metres into result[0]; dividing by 1000 gives kilometres, so 2500
        // m becomes 2.5.
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result)
        return result[0] / 1000.0
    }
}
