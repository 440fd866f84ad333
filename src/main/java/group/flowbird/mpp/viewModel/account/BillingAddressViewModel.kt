/*
 * Gives the billing address screen the shared repository; it adds no state or calls.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import javax.inject.Inject

class BillingAddressViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel()
