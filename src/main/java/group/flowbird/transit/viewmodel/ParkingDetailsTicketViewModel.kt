/*
 * Turns a bought parking product into parking parameters and, on request, into the data that the
 * stop and extend actions need. setProduct must run first, because both init methods read the
 * value it posts and do nothing while none is set. Each init method posts one value to its own
 * LiveData for the screen to observe. The boolean in that value tells whether the action is
 * allowed.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.ticketActions.hourly.OrderStopData
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingSpecificParams

/** A parking session bought through ticketing: its details and the action that stops it. */
class ParkingDetailsTicketViewModel : BaseViewModel() {

    private val parkingInfoData: MutableLiveData<MppParkingSpecificParams> = MutableLiveData()
    private val initStop: MutableLiveData<StopTicketActionsData> = MutableLiveData()
    private val initExtend: MutableLiveData<ExtendTicketActionsData> = MutableLiveData()

    fun observeParkingInfoData(): LiveData<MppParkingSpecificParams> = parkingInfoData
    fun observeInitStop(): LiveData<StopTicketActionsData> = initStop
    fun observeInitExtend(): LiveData<ExtendTicketActionsData> = initExtend

    fun setProduct(product: BoughtProduct) {
        // Reads the "parking" JSON object from the data block. A product that lacks any link of
        // this chain, or that object, leaves the previous parameters in place.
        val params = product.dataBlock?.dataBlockContent?.dataBlockData?.getDataJsonObject("parking") ?: return
        parkingInfoData.value = MppParkingSpecificParams(params.toString())
    }

    /** The session can be stopped while no stop order exists. */
    fun initStopParking() {
        val parking = parkingInfoData.value ?: return
        val mainOrder = parking.mainParkingOrderInformation ?: return
        val orderId = mainOrder.orderId ?: return
        // The stop is allowed only while stopOrderInformation is null. A missing main order or
        // order id posts nothing at all.
        initStop.value = StopTicketActionsData(parking.stopOrderInformation == null, OrderStopData(orderId, mainOrder.parkingTicketTypeName))
    }

    /** The session can be extended while the main order allows it and no stop order exists. */
    fun initExtendParking() {
        val parking = parkingInfoData.value ?: return
        val mainOrder = parking.mainParkingOrderInformation ?: return
        val orderId = mainOrder.orderId ?: return
        // An unparsable start time aborts the whole extension, while an unparsable end time falls
        // back to the current time below.
        val startTime = mainOrder.startTime.getDateFromString() ?: return
        val zone = mainOrder.timezone
        // Each time is shifted from UTC to the order's zone, and kept as UTC when utcToOffset
        // returns null. Extension needs both an extendable main order and no stop order.
        initExtend.value = ExtendTicketActionsData(
            mainOrder.isExtendable && parking.stopOrderInformation == null,
            OrderExtendData(
                orderId, mainOrder.pos, mainOrder.userType, parking.vehicle,
                mainOrder.endTime.getDateFromString()?.let { it.utcToOffset(zone) ?: it } ?: getCurrentTime(),
                startTime.utcToOffset(zone) ?: startTime,
                IsoUtils.formatDate(mainOrder.duration), mainOrder.parkingAmount,
                IsoUtils.formatDate(mainOrder.freeDuration),
                false
            )
        )
    }
}
