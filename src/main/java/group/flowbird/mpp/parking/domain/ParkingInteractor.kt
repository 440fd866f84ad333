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

    /** Decides how [pos] is paid for with [vehicle]: which screen or dialog comes next. */
    suspend fun initParking(pos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?): ParkingOrderResult

    /** Carries on the last [initParking] once the user accepted its options dialog. */
    suspend fun handleParkingOptions(noParkingRightsCheck: Boolean): ParkingOrderResult
}
