/*
 * Tracks which door the user picked and the state of one request to open it. A screen calls
 * selectDoor, then openDoor, which moves doorDataState from Idle through Loading to Success or
 * Error depending on the repository's HttpResult. resetState puts it back to Idle so the next
 * attempt starts from a clean state.
 */
package group.flowbird.mpp.viewModel.parkbee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.rest.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class PedestrianDoorSelectionViewModel @Inject constructor(
    private val pedestrianDoorRepository: PedestrianDoorRepository
) : ViewModel() {

    private val _doorDataState = MutableLiveData<DataState<Unit>>(DataState.Idle)
    val doorDataState: LiveData<DataState<Unit>> = _doorDataState

    private val _selectedDoor = MutableLiveData<Doors?>(null)
    val selectedDoor: LiveData<Doors?> = _selectedDoor

    fun selectDoor(door: Doors?) {
        _selectedDoor.value = door
    }

    /** Opens the selected door; does nothing without a selection. */
    fun openDoor(orderId: String, platform: String?) {
        val doorId = _selectedDoor.value?.id ?: return
        // Set on the calling thread before the coroutine starts, so observers see Loading at once.
        _doorDataState.value = DataState.Loading
        viewModelScope.launch {
            _doorDataState.value = when (val result = pedestrianDoorRepository.openDoor(orderId, doorId, platform)) {
                is HttpResult.Success -> DataState.Success(Unit)
                is HttpResult.Error -> DataState.Error(result.parkeonApiError)
            }
        }
    }

    fun resetState() {
        _doorDataState.value = DataState.Idle
    }
}
