/*
 * Receives a FlowbirdRepository and a ParkingInteractor by constructor injection and keeps both as
 * private properties of this view model.
 */
package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.parking.domain.ParkingInteractor
import javax.inject.Inject

class VarioflexViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel()
