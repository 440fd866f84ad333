package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The vehicle list from which the plate of a running order is changed.
 */
class UpdatePlateVehicleListViewModel @Inject constructor(
    vehicleRepository: VehicleRepository,
    flowbirdRepository: FlowbirdRepository
) : VehicleListViewModel(vehicleRepository, flowbirdRepository) {

    private val _updatePlateResult = MutableLiveData<Pair<HttpResult<OrderConfirmationJson>, Boolean>>()

    /** The server's answer, with the check mode the request was sent in. */
    val updatePlateResult: LiveData<Pair<HttpResult<OrderConfirmationJson>, Boolean>> = _updatePlateResult

    /** Sends the order carrying the new vehicle for the order [orderId]. */
    fun updatePlate(order: Order, orderId: String, checkMode: Boolean) {
        viewModelScope.launch {
            val result = BaseRepository.safeApiCall { Rest.apiService.updateOrder(orderId, order) }
            _updatePlateResult.value = result to checkMode
        }
    }
}
