package group.flowbird.mpp.parking.domain

import android.location.Location
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle

/** Starts the parking flows of a place for a vehicle and tells the caller where to go next. */
interface ParkingInteractor {

    suspend fun initArriveParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        forcedVehicleCreation: Boolean
    ): ParkingOrderResult

    suspend fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        forcedVehicleCreation: Boolean
    ): ParkingOrderResult
}
