package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.db.PaymentMethodsRepository
import javax.inject.Inject

class DirectDebitAccountViewModel @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel()
