/*
 * Loads the two inputs of the payment step, the customer's payment methods and the customer's
 * legal entity, each in its own coroutine in viewModelScope, with the launched job passed to
 * ProgressBarJobUtils.manageProgressbarVisibility. Payment method results, success or error, are
 * published on paymentMethodLiveData. A legal entity success goes to legalEntityLiveData, and its
 * failure goes to errorMessage instead. The two loads share no state and can be called in any
 * order.
 */
package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The payment step of the account setup: the customer's payment methods and the legal entity's direct debit rules. */
class PaymentStepViewModel @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val flowbirdRepository: FlowbirdRepository,
) : ViewModel() {

    private val _paymentMethodLiveData = MutableLiveData<HttpResult<List<PaymentMethodModel>>>()
    val paymentMethodLiveData: LiveData<HttpResult<List<PaymentMethodModel>>> = _paymentMethodLiveData

    private val _legalEntityLiveData = MutableLiveData<LegalEntity?>()
    val legalEntityLiveData: LiveData<LegalEntity?> = _legalEntityLiveData

    private val _errorMessage = MutableLiveData<ParkeonApiError?>()
    val errorMessage: LiveData<ParkeonApiError?> = _errorMessage

    fun getPaymentMethods() {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                val result = paymentMethodsRepository.requestPaymentMethods()
                if (result is HttpResult.Success) {
                    // On success the list is also stored in the account repository. A null list is
                    // stored as an empty one through orEmpty.
                    flowbirdRepository.accountRepository.setPaymentMethods(ArrayList(result.data.orEmpty()))
                }
                // Published after the store in the same coroutine, so an observer that reads the
                // account repository on this update finds the new list.
                _paymentMethodLiveData.value = result
            }.manageProgressbarVisibility()
        }
    }

    /** Loads the legal entity of the customer; a customer without one gets nothing. */
    fun getLegalEntity() {
        // Returns without launching when there is no current customer, person or legal entity id,
        // or when the id is empty. Nothing is published in that case.
        val id = flowbirdRepository.accountRepository.currentCustomer?.person?.legalEntityId?.takeIf { it.isNotEmpty() } ?: return
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // safeApiCall turns the Rest call into an HttpResult, so the when covers both
                // outcomes.
                when (val result = BaseRepository.safeApiCall { Rest.getLegalEntity(id) }) {
                    is HttpResult.Success -> _legalEntityLiveData.value = result.data
                    is HttpResult.Error -> _errorMessage.value = result.parkeonApiError
                }
            }.manageProgressbarVisibility()
        }
    }
}
