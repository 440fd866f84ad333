/*
 * A VehicleListViewModel that passes its injected VehicleRepository and FlowbirdRepository
 * straight to the superclass and adds nothing.
 */
package group.flowbird.mpp.viewModel.vehicle

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.VehicleRepository
import javax.inject.Inject

class AddPickVehicleListViewModel @Inject constructor(
    vehicleRepository: VehicleRepository,
    flowbirdRepository: FlowbirdRepository
) : VehicleListViewModel(vehicleRepository, flowbirdRepository)
