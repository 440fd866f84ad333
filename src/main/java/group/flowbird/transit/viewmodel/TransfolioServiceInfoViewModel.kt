/*
 * Drives the account service screen from one setData call, which stores the service, the transfer
 * product and the login flag. The screen reacts to the posted navigation events. transfer buys the
 * transfer product in a new basket by adding it and then distributing the basket, and posts true
 * or false.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.error.DistributeErrorType
import lordeno.response.model.Product

/** The on-street account service: its login state, its account page and the balance transfer. */
class TransfolioServiceInfoViewModel : CreateBasketViewModel() {

    private val openTransferPass: MutableLiveData<Product> = MutableLiveData()
    private val openAccountInformation: MutableLiveData<Product> = MutableLiveData()
    private val transfolioAuthorization: MutableLiveData<Product> = MutableLiveData()
    private val isLoggedResult: MutableLiveData<Boolean> = MutableLiveData()
    private val transferIsSuccess: MutableLiveData<Boolean> = MutableLiveData()

    private var service: Product? = null
    private var transferProduct: Product? = null

    fun observeOpenTransferPass(): LiveData<Product> = openTransferPass
    fun observeOpenAccountInformation(): LiveData<Product> = openAccountInformation
    fun observeTransfolioAuthorization(): LiveData<Product> = transfolioAuthorization
    fun observeIsLoggedResult(): LiveData<Boolean> = isLoggedResult
    fun observeTransferIsSuccess(): LiveData<Boolean> = transferIsSuccess

    /**
     * Posting the service here fires the account information event during setup. The methods below
     * do nothing until this runs.
     */
    fun setData(service: Product, transfer: Product, isLogged: Boolean) {
        this.service = service
        transferProduct = transfer
        openAccountInformation.value = service
        isLoggedResult.value = isLogged
    }

    /** The account page of the service. */
    fun accountInformation() {
        service?.let { openTransferPass.value = it }
    }

    /** The transfer needs a login to the service first. */
    fun openTransferPassLogin() {
        service?.let { transfolioAuthorization.value = it }
    }

    /** Buys the transfer product: the balance goes over to the ticketing account. */
    fun transfer() {
        val product = transferProduct ?: return
        // A new basket is created for this purchase, and adding and distributing run in sequence.
        // Each of the three failure callbacks goes through fail.
        createBasket { basket ->
            getProxy().addProductToBasket(basket, product, product.operatorId, { filled ->
                getProxy().distributeBasket(filled, null, { transferIsSuccess.postValue(true) }, { fail(it.message) })
            }, { fail(it.message) }, { fail(it.message) })
        }
    }

    private fun fail(message: String?) {
        // The false result and a distribute error with the message are posted together.
        transferIsSuccess.postValue(false)
        getGetError().postValue(DistributeErrorType(message))
    }
}
