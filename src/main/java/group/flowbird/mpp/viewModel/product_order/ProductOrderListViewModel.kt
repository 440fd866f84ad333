/*
 * Receives a CartRepository by constructor injection and keeps it as a private property.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.repository.product_order.CartRepository
import javax.inject.Inject

class ProductOrderListViewModel @Inject constructor(
    private val cartRepository: CartRepository
) : ViewModel()
