/*
 * Receives a CartRepository and a FlowbirdRepository by constructor injection and keeps both as
 * private properties of this view model.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.product_order.CartRepository
import javax.inject.Inject

class CartListViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel()
