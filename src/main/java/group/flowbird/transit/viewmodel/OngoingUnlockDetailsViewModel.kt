package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.error.ExtendTimeErrorType
import lordeno.response.model.datablock.BoughtProduct

/** An ongoing ride: asks for more time, or starts a new ride with the same ticket. */
class OngoingUnlockDetailsViewModel : BaseTicketingViewModel() {

    lateinit var product: BoughtProduct

    private val extendTime: MutableLiveData<Boolean> = MutableLiveData()
    private val startNewRide: MutableLiveData<BoughtProduct> = MutableLiveData()

    fun observeExtendTime(): LiveData<Boolean> = extendTime
    fun observeStartNewRide(): LiveData<BoughtProduct> = startNewRide

    fun extendTime() {
        ticketingProxy.requestExtensionTime(product, { extendTime.postValue(true) }, {
            getGetError().postValue(ExtendTimeErrorType(it.message))
        })
    }

    /** A new ride is unlocked again from the scanner, with this ticket. */
    fun startNewRide() {
        startNewRide.value = product
    }
}
