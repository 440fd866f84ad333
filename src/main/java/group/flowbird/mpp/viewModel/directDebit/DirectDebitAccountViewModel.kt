package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Reads the direct debit account that the bank validation just created. */
class DirectDebitAccountViewModel @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel() {

    private val _account = MutableLiveData<HttpResult<PaymentMethodModel?>>()
    val account: LiveData<HttpResult<PaymentMethodModel?>> = _account

    /** Reloads the payment methods and publishes the one with [uid] (null data when it is not there). */
    fun loadAccount(uid: String?) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                _account.value = when (val result = paymentMethodsRepository.requestPaymentMethods()) {
                    is HttpResult.Success -> HttpResult.Success(result.data?.firstOrNull { it.uid == uid }, result.code, result.headers)
                    is HttpResult.Error -> result
                }
            }.manageProgressbarVisibility()
        }
    }
}
