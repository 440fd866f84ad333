/*
 * Injects both repositories into BaseThankYouViewModel for the thank-you screen; it adds no
 * behaviour of its own.
 */
package group.flowbird.mpp.viewModel.account

import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import javax.inject.Inject

class ThankYouViewModel @Inject constructor(
    flowbirdRepository: FlowbirdRepository,
    paymentMethodsRepository: PaymentMethodsRepository
) : BaseThankYouViewModel(flowbirdRepository, paymentMethodsRepository)
