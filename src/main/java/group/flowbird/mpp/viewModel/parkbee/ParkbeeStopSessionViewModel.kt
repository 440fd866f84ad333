/*
 * Receives a FlowbirdRepository and a ParkbeeSessionRepository by constructor injection and keeps
 * both as private properties of this view model.
 */
package group.flowbird.mpp.viewModel.parkbee

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository
import javax.inject.Inject

class ParkbeeStopSessionViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val parkbeeSessionRepository: ParkbeeSessionRepository
) : ViewModel()
