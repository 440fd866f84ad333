/*
 * Keeps one service product and its login flag for the screen. setData must run first, since
 * logout does nothing while no product is set. Logout posts true on success, or false plus a
 * logout error on failure.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.error.ThirdPartyLogoutErrorType
import lordeno.response.model.Product

/** A third-party service and whether the customer is logged in to it; logs out. */
class ServiceInfoLoginViewModel : CreateBasketViewModel() {

    var product: Product? = null
        private set

    val productLiveData: MutableLiveData<Product> = MutableLiveData()
    val isLoggedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val logoutLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun setData(product: Product, isLogged: Boolean) {
        this.product = product
        productLiveData.value = product
        isLoggedLiveData.value = isLogged
    }

    fun logout() {
        val service = product ?: return
        getProxy().logoutFromThirdPartyService(
            service,
            { logoutLiveData.postValue(true) },
            {
                logoutLiveData.postValue(false)
                getGetError().postValue(ThirdPartyLogoutErrorType(it.message))
            }
        )
    }
}
