/*
 * Creates, updates and deletes the customer's vehicles on the server, checks plates for duplicates
 * and electric vehicles, and offers the deployment's vehicle categories. Each server operation
 * needs the current login and does nothing without one; it runs in viewModelScope, mirrors
 * successes into VehicleRepository and posts results to LiveData, with errors on callError.
 * countryCode is worked out on each read from the account and the dynamic UI params, so the
 * category list and US auto-definition follow the current settings.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import javax.inject.Inject

class AddVehicleViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    private val flowbirdRepository: FlowbirdRepository,
    private val dynamicUiParamsManager: DynamicUiParamsManager
) : ViewModel() {

    private val _callError = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = _callError

    /**
     * Null after a lookup means no duplicate was found.
     */
    private val _duplicateVehicle = MutableLiveData<IdentifiedVehicle?>()
    val duplicateVehicle: LiveData<IdentifiedVehicle?> = _duplicateVehicle

    private val _createdVehicle = MutableLiveData<IdentifiedVehicle?>()
    val createdVehicle: LiveData<IdentifiedVehicle?> = _createdVehicle

    private val _updatedVehicle = MutableLiveData<IdentifiedVehicle?>()
    val updatedVehicle: LiveData<IdentifiedVehicle?> = _updatedVehicle

    private val _vehicleDeleted = MutableLiveData<Int>()
    val vehicleDeleted: LiveData<Int> = _vehicleDeleted

    /** Starts as false so the category picker is set up before any lookup. */
    private val _isEVPlate = MutableLiveData(false)
    val isEVPlate: LiveData<Boolean> = _isEVPlate

    /**
     * Read fresh on each use; null stops every server operation before it starts.
     */
    private val login: String?
        get() = flowbirdRepository.accountRepository.currentCustomer?.login

    private val countryCode: String
        get() = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, dynamicUiParamsManager.retrieveUiParams())

    /** The categories of the deployment country, read on each collection. */
    val vehicleCategoryList: Flow<List<VehicleCategory>?> = flow {
        // A cold flow: each collector triggers one lookup and receives one emission.
        emit(TrademarkSingleton.getDeploymentVehicleCategory(countryCode))
    }

    /** US plates may pick their category from the plate as it is typed. */
    val isUSAutoDefinitionEnabled: Boolean
        get() = dynamicUiParamsManager.retrieveUiParams().isAutoVehicleCategoryDefinitionEnabled &&
                ParkeonUtils.isUSCountryCode(countryCode)

    /** Asks the vehicle registry whether the plate is an electric vehicle's. */
    fun evPlateLookup(plate: String, regionCode: String?) {
        // A blank plate makes no call and leaves isEVPlate as it was.
        if (plate.isBlank()) return
        viewModelScope.launch {
            val result = BaseRepository.safeApiCall { Rest.lookupEVehicle(plate, regionCode) }
            // An unknown or unreachable registry leaves the plate a non-EV one.
            _isEVPlate.value = result is HttpResult.Success && result.data?.isElectrical == true
        }
    }

    /**
     * Finds another vehicle of the customer with the same plate and region: null when there is
     * none. The edited vehicle itself does not count.
     */
    fun getDuplicateVehicle(plate: String, regionPlate: String?, identifiedVehicle: IdentifiedVehicle?) {
        val login = login ?: return
        viewModelScope.launch {
            // Uses the same first-page query as getDefaultVehicleFromFirstPage, so only vehicles
            // in that page are compared.
            when (val result = BaseRepository.safeApiCall { Rest.getVehicles(login, 1) }) {
                is HttpResult.Success -> _duplicateVehicle.value = result.data?.firstOrNull {
                    // Plates match ignoring case, and a null region equals an empty one, so
                    // "ab123" with no region matches "AB123" with region "".
                    it.id != identifiedVehicle?.id &&
                            it.plate.equals(plate, ignoreCase = true) &&
                            it.regionPlate.orEmpty() == regionPlate.orEmpty()
                }
                is HttpResult.Error -> _callError.value = result.parkeonApiError
            }
        }
    }

    fun createVehicle(vehicle: Vehicle) {
        val login = login ?: return
        // A plain Vehicle is copied into an IdentifiedVehicle with id 0; an IdentifiedVehicle is
        // sent as it is.
        val newVehicle = vehicle as? IdentifiedVehicle ?: IdentifiedVehicle(
            0, vehicle.label, vehicle.plate, vehicle.countryPlate, vehicle.regionPlate, vehicle.category,
            vehicle.default, vehicle.isExternalTicketNotification, isLPREnabled = vehicle.isLPREnabled
        )
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.addVehicle(login, newVehicle) }) {
                is HttpResult.Success -> {
                    // The local copy is stored only when the server returns the vehicle, while
                    // createdVehicle is set either way, possibly to null.
                    result.data?.let { vehicleRepository.store(it) }
                    _createdVehicle.value = result.data
                }
                is HttpResult.Error -> _callError.value = result.parkeonApiError
            }
        }
    }

    fun updateVehicle(vehicle: IdentifiedVehicle) {
        val login = login ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.updateVehicle(login, vehicle) }) {
                is HttpResult.Success -> {
                    // Without a body, the vehicle that was sent is stored and published as the
                    // updated one.
                    val updated = result.data ?: vehicle
                    vehicleRepository.store(updated)
                    _updatedVehicle.value = updated
                }
                is HttpResult.Error -> _callError.value = result.parkeonApiError
            }
        }
    }

    /** An employee's vehicles belong to the employer: an employee can only make one the default. */
    fun updateDefaultVehicle(vehicle: IdentifiedVehicle) = updateVehicle(vehicle.copy(default = true))

    fun deleteVehicle(id: Int) {
        val login = login ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.deleteVehicle(login, id) }) {
                is HttpResult.Success -> {
                    // The local row is removed only after the server confirms the delete.
                    vehicleRepository.vehicleDao.deleteById(id)
                    _vehicleDeleted.value = id
                }
                is HttpResult.Error -> _callError.value = result.parkeonApiError
            }
        }
    }

    fun setFavorite(vehicle: LocalVehicle) {
        // Needs no login and calls only vehicleDao.
        viewModelScope.launch { vehicleRepository.vehicleDao.setFavorite(vehicle.id) }
    }

    /**
     * Filled by getDefaultVehicleFromFirstPage below.
     */
    private val _vehiclesFirstPage = MutableLiveData<List<IdentifiedVehicle>?>()
    val vehiclesFirstPage: LiveData<List<IdentifiedVehicle>?> = _vehiclesFirstPage

    /** The first page of the customer's vehicles, where the account setup looks for the default one. */
    fun getDefaultVehicleFromFirstPage() {
        val login = login ?: return
        viewModelScope.launch {
            // A success without a body posts null.
            when (val result = BaseRepository.safeApiCall { Rest.getVehicles(login, 1) }) {
                is HttpResult.Success -> _vehiclesFirstPage.value = result.data
                is HttpResult.Error -> _callError.value = result.parkeonApiError
            }
        }
    }
}
