/*
 * Holds an injected customer repository and declares no members of its own.
 */
package group.flowbird.mpp.viewModel.invoice

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.repository.CustomerRepository
import javax.inject.Inject

class InvoiceAnnotationViewModel @Inject constructor(
    private val customerRepository: CustomerRepository
) : ViewModel()
