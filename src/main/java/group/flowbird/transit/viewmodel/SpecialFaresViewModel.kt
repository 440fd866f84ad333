/*
 * Lets the user pick a special-fare product, builds a basket, then asks
 * CheckLinkedServiceForNextStep whether to go straight to purchase or to a linked-services step;
 * each outcome is published on its own LiveData.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product
import group.flowbird.transit.delegate.CheckLinkedServiceForNextStep

class SpecialFaresViewModel : CreateBasketViewModel() {

    var profile: Product? = null
        private set

    private val profileLiveData: MutableLiveData<List<Product>> = MutableLiveData()

    val proceedBuyingProduct: MutableLiveData<Product> = MutableLiveData()
    val proceedServicesAction: MutableLiveData<Pair<Product, List<Product>>> = MutableLiveData()

    private var linkedServiceCheck = CheckLinkedServiceForNextStep(getProxy())
    /**
     * Cancels any linked-service check still running when the view model is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        linkedServiceCheck.cancel()
    }

    fun getProfileLiveData(): MutableLiveData<List<Product>> {
        return profileLiveData
    }


    fun productIsPicked(product: Product) {
        profile = product
        createBasket {
            linkedServiceCheck.check(
                product,
                this,
                { proceedBuyingProduct.value = it },
                { proceedServicesAction.value = it }
            )
        }
    }

    /**
     * A null array leaves the list unchanged; each string becomes one Product.
     */
    fun setProfiles(profiles: Array<String>?) {
        profiles?.let {
            profileLiveData.value = it.map { Product(it) }
        }
    }
}
