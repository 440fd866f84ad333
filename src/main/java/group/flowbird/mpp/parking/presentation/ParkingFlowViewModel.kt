package group.flowbird.mpp.parking.presentation

import group.flowbird.mpp.parking.domain.ParkingOrderResult
import kotlinx.coroutines.flow.Flow

/** A view model that starts parkings through the parking interactor and reports where to go next. */
interface ParkingFlowViewModel {
    val parkingFlow: Flow<ParkingOrderResult>
}
