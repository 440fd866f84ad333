/*
 * Creates and edits product order carts on the backend. Both calls go through safeApiCall, so
 * failures come back as HttpResult.Error rather than exceptions.
 */
package group.flowbird.mpp.repository.product_order

import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest

/** The customer's product order cart on the backend. */
class CartRepository {

    suspend fun createEmptyCart(): HttpResult<Cart> = BaseRepository.safeApiCall { Rest.createCart() }

    /**
     * Applies one patch operation with the given article to the cart. On success it returns the
     * cart as the server sends it back.
     */
    suspend fun updateCartArticle(cartId: String, article: ProductOrderModel, operation: PatchOperation): HttpResult<Cart> =
        BaseRepository.safeApiCall { Rest.updateCartArticle(cartId, article, operation) }
}
