/*
 * Applies list edits to the customer's stored vehicles. Reordering rewrites only the local list.
 * Update and delete call the server first and change local rows only after a success. Each action
 * runs in viewModelScope and reports through its own LiveData, except updateVehicle, which emits
 * nothing. Update and delete need a logged-in customer and otherwise return before launching
 * anything.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import javax.inject.Inject

class EditVehicleListViewModel @Inject constructor(
    vehicleRepository: VehicleRepository,
    flowbirdRepository: FlowbirdRepository
) : VehicleListViewModel(vehicleRepository, flowbirdRepository) {

    /**
     * Each result is kept private and mutable here and exposed read-only beside it.
     */
    private val _reorderedResult = MutableLiveData<HttpResult<Unit>>()
    val reorderedResult: LiveData<HttpResult<Unit>> = _reorderedResult

    private val _deleteResult = MutableLiveData<HttpResult<Void>>()
    val deleteResult: LiveData<HttpResult<Void>> = _deleteResult

    private val _findVehicleWithId = MutableLiveData<IdentifiedVehicle?>()
    val findVehicleWithId: LiveData<IdentifiedVehicle?> = _findVehicleWithId

    /** The server keeps no order, so the new order (vehicle ids, first to last) is the device's. */
    fun reorderVehicles(vehicleIds: List<Int>) {
        viewModelScope.launch {
            _reorderedResult.value = try {
                val dao = vehicleRepository.vehicleDao
                val byId = dao.getAllVehicles().associateBy { it.id }
                // Ids with no stored vehicle are dropped, and the rest are numbered from 1 in list
                // order: ids [7, 3, 9] with 9 unknown give 7 order 1 and 3 order 2.
                dao.replace(vehicleIds.mapNotNull { byId[it] }.mapIndexed { index, vehicle -> vehicle.copy(order = index + 1) })
                // The status code is set here because no request is made; any exception while
                // reading or writing becomes an error result instead.
                HttpResult.Success(Unit, HttpURLConnection.HTTP_OK)
            } catch (e: Exception) {
                HttpResult.Error(ParkeonApiError(e))
            }
        }
    }

    fun updateVehicle(vehicle: IdentifiedVehicle) {
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        viewModelScope.launch {
            val result = BaseRepository.safeApiCall { Rest.updateVehicle(login, vehicle) }
            // A success with no body stores the vehicle as sent, and store keeps the stored row's
            // place and favourite flag; an error changes nothing locally.
            if (result is HttpResult.Success) vehicleRepository.store(result.data ?: vehicle)
        }
    }

    /** Deletes the vehicles one by one and stops at the first failure. */
    fun deleteVehicles(vehicles: Collection<LocalVehicle>) {
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        // The ids are taken before launching, so later changes to the collection do not affect the
        // run.
        val ids = vehicles.map { it.id }
        viewModelScope.launch {
            // Stays null for an empty collection, so nothing is emitted. Otherwise it ends as the
            // last call's result, an error only when a call failed: ids [1, 2, 3] with 2 failing
            // delete 1 locally, skip 3 and emit the error.
            var result: HttpResult<Void>? = null
            for (id in ids) {
                result = BaseRepository.safeApiCall { Rest.deleteVehicle(login, id) }
                // The break comes before the local delete, so the failed vehicle stays in the
                // stored list.
                if (result is HttpResult.Error) break
                vehicleRepository.vehicleDao.deleteById(id)
            }
            result?.let { _deleteResult.value = it }
        }
    }

    fun getVehicleById(vehicleId: Int) {
        viewModelScope.launch {
            // Null when no vehicle with that id is stored.
            _findVehicleWithId.value = vehicleRepository.vehicleDao.getById(vehicleId)?.toIdentifiedVehicle()
        }
    }
}
