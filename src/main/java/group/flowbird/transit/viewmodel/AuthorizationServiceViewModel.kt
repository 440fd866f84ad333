/*
 * Holds the third-party service being logged in to, together with the service to register to
 * afterwards and the product being bought. The screen first calls proceedAuthorizationService and
 * may later replace the service with updateProduct. login and logout then act on that current
 * service. Results and errors are posted to LiveData.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.error.LogInErrorType
import group.flowbird.transit.error.ThirdPartyLogoutErrorType
import lordeno.response.model.Product

/** Logs the customer in to a third-party service, with the parameters filled on the screen. */
open class AuthorizationServiceViewModel : CreateBasketViewModel() {

    val productLiveData: MutableLiveData<Product> = MutableLiveData()
    val loginSuccessData: MutableLiveData<Product> = MutableLiveData()
    val logoutLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** The service to register to after the login, and the product being bought, if any. */
    var registerService: Product? = null
        /**
         * Both are written only by proceedAuthorizationService. Each call there replaces them,
         * with null when the argument is left out.
         */
        private set
    var pickedProduct: Product? = null
        private set

    fun getProduct(): Product? = productLiveData.value

    fun proceedAuthorizationService(product: Product, registerService: Product? = null, pickedProduct: Product? = null) {
        this.registerService = registerService
        this.pickedProduct = pickedProduct
        productLiveData.value = product
    }

    /**
     * Changes only the service being acted on. The register service and picked product stay as
     * they are.
     */
    fun updateProduct(product: Product) {
        productLiveData.value = product
    }

    /**
     * Without a service set first, login and logout do nothing and post nothing.
     */
    fun login() {
        val product = getProduct() ?: return
        // The callbacks use postValue, so they may run off the main thread.
        getProxy().loginToThirdPartyService(
            product,
            { loginSuccessData.postValue(it) },
            { getGetError().postValue(LogInErrorType(it.message)) }
        )
    }

    fun logout() {
        val product = getProduct() ?: return
        getProxy().logoutFromThirdPartyService(
            product,
            { logoutLiveData.postValue(true) },
            { getGetError().postValue(ThirdPartyLogoutErrorType(it.message)) }
        )
    }
}
