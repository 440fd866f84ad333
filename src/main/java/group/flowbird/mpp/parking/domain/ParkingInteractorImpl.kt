package group.flowbird.mpp.parking.domain

import android.location.Location
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.ParkingRepository
import group.flowbird.mpp.providers.ResourceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkFacilityProvider
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import java.time.ZoneOffset
import javax.inject.Inject

/**
 * Decides how a parking starts: car parks go to their booking screens, other zones get an order
 * prepared on the server for the vehicle, which the payment summary then confirms.
 */
class ParkingInteractorImpl @Inject constructor(
    private val parkingRepository: ParkingRepository,
    private val flowbirdRepository: FlowbirdRepository,
    @Suppress("unused") private val resourceProvider: ResourceProvider,
    private val dynamicUiParamsManager: DynamicUiParamsManager,
    @Suppress("unused") private val parkFacilityProvider: ParkFacilityProvider,
) : ParkingInteractor {

    private class ParkingRequest(val pos: Pos, val vehicle: IdentifiedVehicle, val currentLocation: Location?)

    private var lastRequest: ParkingRequest? = null

    override suspend fun initParking(pos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?): ParkingOrderResult {
        parkingRepository.resetOptions()
        lastRequest = ParkingRequest(pos, vehicle, currentLocation)
        return when (pos.category) {
            PosCategory.ARRIVE -> bookCarPark(pos, vehicle)
            PosCategory.PARK_BEE -> ParkingOrderResult.GoToParkbeeParking(pos)
            PosCategory.VARIOFLEX -> ParkingOrderResult.GoToVarioflexParking
            else -> chooseTimeOrPrepareOrder(pos, vehicle)
        }
    }

    override suspend fun handleParkingOptions(noParkingRightsCheck: Boolean): ParkingOrderResult {
        val request = lastRequest ?: return ParkingOrderResult.ParkingRefused
        return chooseTimeOrPrepareOrder(request.pos, request.vehicle)
    }

    override suspend fun initArriveParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        forcedVehicleCreation: Boolean,
    ): ParkingOrderResult = bookCarPark(pos, vehicle)

    override suspend fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        forcedVehicleCreation: Boolean,
    ): ParkingOrderResult = prepareOrder(pos, vehicle)

    /** With the stepper, the duration is chosen first and the time picker prices the order; else it is prepared now. */
    private suspend fun chooseTimeOrPrepareOrder(pos: Pos, vehicle: IdentifiedVehicle): ParkingOrderResult {
        if (!dynamicUiParamsManager.retrieveUiParams().isWheelStepperEnabled) return prepareOrder(pos, vehicle)
        flowbirdRepository.accountRepository.defaultParkingOrder = Order(pos = pos.posNumber, vehiclePlate = vehicle.plate)
        return ParkingOrderResult.GoToSelectParkingTimeCircular(null)
    }

    /**
     * A car park's booking for the slot its reservation search found free, else from now for the brand's
     * default reservation length; its booking screen shows it.
     */
    private suspend fun bookCarPark(pos: Pos, vehicle: IdentifiedVehicle): ParkingOrderResult {
        val start = getCurrentTime(ZoneOffset.UTC)
        val end = start.plusHours(dynamicUiParamsManager.retrieveUiParams().reservationDefaultDuration.toLong())
        return when (val result = prepareOrder(pos, vehicle, pos.startTime ?: start.formatToServerPattern(), pos.endTime ?: end.formatToServerPattern())) {
            is ParkingOrderResult.OrderConfirmationStarted -> ParkingOrderResult.GoToArriveParking(pos)
            else -> result
        }
    }

    /** A pending order for the zone and vehicle, from now unless a range is given; the summary sets its end and confirms it. */
    private suspend fun prepareOrder(pos: Pos, vehicle: IdentifiedVehicle, start: String? = null, end: String? = null): ParkingOrderResult {
        val order = Order(pos = pos.posNumber, vehiclePlate = vehicle.plate, startTime = start, endTime = end)
        flowbirdRepository.accountRepository.defaultParkingOrder = order
        return when (val result = BaseRepository.safeApiCall { Rest.prepareOrder(order) }) {
            is HttpResult.Success -> {
                flowbirdRepository.accountRepository.orderConfirmation = result.data
                ParkingOrderResult.OrderConfirmationStarted
            }
            is HttpResult.Error -> ParkingOrderResult.ShowError(result.parkeonApiError)
        }
    }
}
