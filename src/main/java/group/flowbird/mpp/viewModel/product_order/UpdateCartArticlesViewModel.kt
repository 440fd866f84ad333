/*
 * Runs cart creation and cart updates in viewModelScope and posts each raw HttpResult to its own
 * LiveData, leaving success and error handling to observers. Nothing here changes the stored
 * current cart.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import javax.inject.Inject
import kotlinx.coroutines.launch

class UpdateCartArticlesViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    /**
     * LiveData keeps the latest result, so an observer attached later still receives it.
     */
    private val _createEmptyCartResult = MutableLiveData<HttpResult<Cart>>()
    val createEmptyCartResult: LiveData<HttpResult<Cart>> = _createEmptyCartResult

    private val _updateCartResult = MutableLiveData<HttpResult<Cart>>()
    val updateCartResult: LiveData<HttpResult<Cart>> = _updateCartResult

    fun createEmptyCartList() {
        viewModelScope.launch { _createEmptyCartResult.value = cartRepository.createEmptyCart() }
    }

    fun updateCartArticles(cartId: String, article: ProductOrderModel, operation: PatchOperation) {
        // Calls are not queued; whichever result arrives last is what updateCartResult holds.
        viewModelScope.launch { _updateCartResult.value = cartRepository.updateCartArticle(cartId, article, operation) }
    }
}
