/*
 * Loads the services for the stored basket and sorts them for display. services() keeps the full
 * list in allServices, which transferTransfolioService searches. It then calls handleServices,
 * which pairs each authorization product with its logged-in state and each parking product with
 * INFORMATION, and publishes the list.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import group.flowbird.transit.error.ServicesErrorType
import group.flowbird.transit.fragment.services.ServiceStatus

class ServicesViewModel : CreateBasketViewModel() {

    val servicesAuthLiveData: MutableLiveData<List<Pair<ServiceStatus, Product>>> = MutableLiveData()
    var allServices: List<Product>? = null



    fun handleServices (services: List<Product>?) {

        // A null list publishes nothing, while an empty list publishes an empty result.
        services?.let {
            val data = mutableListOf<Pair<ServiceStatus, Product>>()

            it.forEach { product ->
                val layout = product.getLayout()
                when {
                    layout == LayoutType.AUTHORIZATION -> {
                        // Each entry is added by the serviceIsLogged callback, so list order
                        // follows those callbacks; products with any other layout are left out.
                        getProxy().serviceIsLogged(product) { isLogged ->
                            data.add(Pair(
                                    if(isLogged) ServiceStatus.LOGGED_IN else ServiceStatus.NOT_LOGGED_IN,
                                    product
                            ))
                        }
                    }

                    // Matches on either the layout enum or the raw layout-type string.
                    layout == LayoutType.PARKING_SESSION || product.getLayoutType() == "PARKING_MPP" -> {
                        data.add(Pair(ServiceStatus.INFORMATION, product))
                    }

                    else -> {}
                }
            }
            servicesAuthLiveData.value = data
        }




        }

    val transferTransfolioService: Product? get() {
        return allServices?.filter {
            it.getType() == "TRANSFER"
        }?.getOrNull(0)
    }

    fun services() {

        getBasketFromDB { basket ->
            getProxy().getServices(
                basket = basket,
                onSuccess = {
                    allServices = it.services
                    handleServices(it.services)
                },
                onError = { getGetError().setValue(ServicesErrorType(it.getMessage())) }
            )
        }
    }

}
