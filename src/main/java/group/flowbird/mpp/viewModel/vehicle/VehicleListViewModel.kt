package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The customer's vehicles as kept on the device, in their list order.
 */
open class VehicleListViewModel @Inject constructor(
    protected val vehicleRepository: VehicleRepository,
    protected val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    val vehicles: LiveData<PagedList<LocalVehicle>> =
        LivePagedListBuilder(vehicleRepository.vehicleDao.selectPaged(), PAGE_SIZE).build()

    /** Replaces the stored vehicles with the customer's vehicles on the server. */
    fun refreshVehicles() {
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        viewModelScope.launch {
            val all = mutableListOf<LocalVehicle>()
            var page = 1
            var complete = false
            while (true) {
                val result = BaseRepository.safeApiCall { Rest.getVehicles(login, page) }
                if (result !is HttpResult.Success) break
                val list = result.data ?: break
                if (list.isEmpty()) {
                    complete = true
                    break
                }
                all += list.map { it.toLocalVehicle() }
                page++
            }
            if (complete) vehicleRepository.vehicleDao.replace(all)
            // initFavorite writes with a blocking query: off the main thread, as the app's other callers do.
            withContext(Dispatchers.IO) { vehicleRepository.vehicleDao.initFavorite() }
        }
    }

    fun setFavorite(vehicle: LocalVehicle) {
        viewModelScope.launch { vehicleRepository.vehicleDao.setFavorite(vehicle.id) }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}

/** Writes a vehicle the server returned into the stored list, keeping its place and favourite flag. */
internal suspend fun VehicleRepository.store(vehicle: IdentifiedVehicle) {
    val local = vehicle.toLocalVehicle()
    val stored = vehicleDao.getById(vehicle.id)
    if (stored == null) {
        vehicleDao.insert(local)
    } else {
        vehicleDao.update(local.copy(order = stored.order, isFavorite = stored.isFavorite))
    }
}
