package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.R
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Reads the direct debit account that the bank validation just created. */
class DirectDebitAccountViewModel @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel() {

    private val _account = MutableLiveData<HttpResult<PaymentMethodModel?>>()
    val account: LiveData<HttpResult<PaymentMethodModel?>> = _account

    /**
     * Reloads the payment methods and publishes the one with [uid]; an error when it is not there,
     * as when the bank refused the account.
     */
    fun loadAccount(uid: String?) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                _account.value = when (val result = paymentMethodsRepository.requestPaymentMethods()) {
                    is HttpResult.Success -> result.data?.firstOrNull { it.uid == uid }
                        ?.let { HttpResult.Success(it, result.code, result.headers) }
                        ?: HttpResult.Error(ParkeonApiError("Payment method not found", 404, R.string.error_message_default))
                    is HttpResult.Error -> result
                }
            }.manageProgressbarVisibility()
        }
    }
}
