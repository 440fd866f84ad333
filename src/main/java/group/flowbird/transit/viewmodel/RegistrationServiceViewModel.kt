/*
 * Holds a service product through a registration form. proceedRegistrationService sets it,
 * updateProduct replaces it as the form changes, register sends it as a third-party profile
 * update, and distributeService buys it in a new basket. register and distributeService both read
 * the same registerServiceLiveData value and do nothing while it is unset.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.error.DistributeErrorType
import lordeno.response.model.Product

/** Registers the customer to a service with the filled form, then (optionally) buys the service. */
class RegistrationServiceViewModel : CreateBasketViewModel() {

    val registerServiceLiveData: MutableLiveData<Product?> = MutableLiveData()
    val registerSuccessLiveData: MutableLiveData<Product> = MutableLiveData()
    val registrationFieldError: MutableLiveData<String?> = MutableLiveData()
    val distributeBasketLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var pickedProduct: Product? = null

    fun proceedRegistrationService(service: Product, pickedProduct: Product) {
        this.pickedProduct = pickedProduct
        registerServiceLiveData.value = service
    }

    fun updateProduct(service: Product) {
        registerServiceLiveData.value = service
    }

    fun register() {
        val service = registerServiceLiveData.value ?: return
        // On success, the profile from the response is posted, not the form that was sent. On
        // failure, its message is posted as the field error.
        getProxy().updateThirdPartyProfile(
            service,
            { registerSuccessLiveData.postValue(it.profile) },
            { registrationFieldError.postValue(it.message) }
        )
    }

    /** Buys the registered service in a new basket. */
    fun distributeService() {
        val service = registerServiceLiveData.value ?: return
        // Adding and distributing run in sequence inside the basket callback. All three failure
        // callbacks end in fail, so the screen gets false on any of them.
        createBasket { basket ->
            getProxy().addProductToBasket(basket, service, service.operatorId, { filled ->
                getProxy().distributeBasket(filled, null, { distributeBasketLiveData.postValue(true) }, { fail(it.message) })
            }, { fail(it.message) }, { fail(it.message) })
        }
    }

    private fun fail(message: String?) {
        // Posts a false result together with a distribute error that carries the message.
        distributeBasketLiveData.postValue(false)
        getGetError().postValue(DistributeErrorType(message))
    }
}
