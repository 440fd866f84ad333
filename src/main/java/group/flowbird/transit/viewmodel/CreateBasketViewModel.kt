package group.flowbird.transit.viewmodel

import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.transit.error.CreateBasketErrorType
import group.flowbird.transit.repository.TransitDBRepository
import group.flowbird.transit.utils.ISharedPreferencesTransit
import kotlinx.coroutines.launch
import lordeno.UI
import lordeno.response.model.Basket
import javax.inject.Inject

/** A transit view model that works on the customer's basket (kept in the transit database). */
open class CreateBasketViewModel : MediaHandlerViewModel() {

    @JvmField
    @Inject
    var proxy: UI? = null

    @Inject
    lateinit var preferencesTransit: ISharedPreferencesTransit

    @Inject
    lateinit var transitDBRepository: TransitDBRepository

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun getProxy(): UI = proxy!!

    /** Creates a basket for this device's media, saves it and gives it to [onCreated]. */
    fun createBasket(onCreated: (Basket) -> Unit) {
        getMediaId { mediaId -> createBasket(mediaId, onCreated) }
    }

    fun createBasket(mediaId: String, onCreated: (Basket) -> Unit) {
        getProxy().createBasket(
            mediaId,
            { basket ->
                saveBasket(basket.jsonDataAsString)
                onCreated(basket)
            },
            { getGetError().postValue(CreateBasketErrorType(it.message)) }
        )
    }

    /** The saved basket, or a new one when none is saved. */
    fun getBasketFromDB(onBasket: (Basket) -> Unit) {
        viewModelScope.launch {
            transitDBRepository.getBasket()?.let { onBasket(Basket(it)) } ?: createBasket(onBasket)
        }
    }

    fun saveBasket(basket: String) {
        viewModelScope.launch { transitDBRepository.saveBasket(basket) }
    }

    fun deleteBasket() {
        viewModelScope.launch { transitDBRepository.deleteBasket() }
    }
}
