package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.ticketActions.hourly.OrderStopData
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingSpecificParams

/** A parking session bought through ticketing: its details and the action that stops it. */
class ParkingDetailsTicketViewModel : BaseViewModel() {

    private val parkingInfoData: MutableLiveData<MppParkingSpecificParams> = MutableLiveData()
    private val initStop: MutableLiveData<StopTicketActionsData> = MutableLiveData()

    fun observeParkingInfoData(): LiveData<MppParkingSpecificParams> = parkingInfoData
    fun observeInitStop(): LiveData<StopTicketActionsData> = initStop

    fun setProduct(product: BoughtProduct) {
        val params = product.dataBlock?.dataBlockContent?.dataBlockData?.getDataJsonObject("parking") ?: return
        parkingInfoData.value = MppParkingSpecificParams(params.toString())
    }

    /** The session can be stopped while no stop order exists. */
    fun initStopParking() {
        val parking = parkingInfoData.value ?: return
        val mainOrder = parking.mainParkingOrderInformation ?: return
        val orderId = mainOrder.orderId ?: return
        initStop.value = StopTicketActionsData(parking.stopOrderInformation == null, OrderStopData(orderId, mainOrder.parkingTicketTypeName))
    }
}
