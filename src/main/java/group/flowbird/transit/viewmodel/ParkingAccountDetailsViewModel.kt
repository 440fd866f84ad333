package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product

/** The parking service shown with the shortcuts to the parking account. */
class ParkingAccountDetailsViewModel : BaseViewModel() {

    val productLiveData: MutableLiveData<Product> = MutableLiveData()

    fun setProduct(product: Product) {
        productLiveData.value = product
    }
}
