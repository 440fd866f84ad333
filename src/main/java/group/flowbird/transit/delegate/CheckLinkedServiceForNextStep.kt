package group.flowbird.transit.delegate

import group.flowbird.transit.error.ServicesErrorType
import group.flowbird.transit.viewmodel.CreateBasketViewModel
import lordeno.UI
import lordeno.response.model.Product

/**
 * Before a product is bought: the services linked to it that the customer is not logged in to.
 * With none, the product can be bought; otherwise those services are to be logged in first.
 */
class CheckLinkedServiceForNextStep(private val proxy: UI) {

    private var isCancelled = false

    fun check(
        product: Product,
        viewModel: CreateBasketViewModel,
        onBuyProduct: (Product) -> Unit,
        onLinkServices: (Pair<Product, List<Product>>) -> Unit
    ) {
        isCancelled = false
        val linkedCodes = product.linkedServices.mapNotNull { it.code }
        if (linkedCodes.isEmpty()) {
            onBuyProduct(product)
            return
        }
        viewModel.getBasketFromDB { basket ->
            proxy.getServices(
                basket,
                { servicesData ->
                    if (isCancelled) return@getServices
                    val notLogged = mutableListOf<Product>()
                    servicesData.services.filter { it.code in linkedCodes }.forEach { service ->
                        proxy.serviceIsLogged(service) { isLogged -> if (!isLogged) notLogged.add(service) }
                    }
                    if (notLogged.isEmpty()) onBuyProduct(product) else onLinkServices(Pair(product, notLogged))
                },
                { if (!isCancelled) viewModel.getGetError().postValue(ServicesErrorType(it.message)) }
            )
        }
    }

    fun cancel() {
        isCancelled = true
    }
}
