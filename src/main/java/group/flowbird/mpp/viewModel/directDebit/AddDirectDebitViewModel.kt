/*
 * Drives the direct debit steps through one LiveData per step plus a shared error. getLegalEntity,
 * getPSPReference and performIBanValidation go through call, which wraps the request in
 * safeApiCall under the progress bar and sends failures to errorMessage. getCountry reads the
 * country repository without that wrapper. Provider, IBAN and error values are published as
 * one-shot events, while country and legal entity stay set for later observers.
 */
package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Adding a direct debit: the customer's country and legal entity, then the provider of the
 * legal entity's direct debit reference, then the IBAN validation that yields the bank's page.
 */
class AddDirectDebitViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val countryRepository: CountryRepository,
) : ViewModel() {

    private val _countryLiveData = MutableLiveData<Country?>()
    val countryLiveData: LiveData<Country?> = _countryLiveData

    private val _legalEntityLiveData = MutableLiveData<LegalEntity?>()
    val legalEntityLiveData: LiveData<LegalEntity?> = _legalEntityLiveData

    private val _paymentProviderLiveData = MutableLiveData<PaymentServiceProvider?>()
    val paymentProviderLiveData: LiveData<PaymentServiceProvider?> = _paymentProviderLiveData

    private val _iBanValidationLiveData = MutableLiveData<IBanRedirect?>()
    val iBanValidationLiveData: LiveData<IBanRedirect?> = _iBanValidationLiveData

    private val _errorMessage = MutableLiveData<ParkeonApiError?>()
    val errorMessage: LiveData<ParkeonApiError?> = _errorMessage

    fun getCountry() {
        viewModelScope.launch { _countryLiveData.value = countryRepository.getCountry() }
    }

    /** The customer's legal entity; a customer without one gets nothing. */
    fun getLegalEntity() {
        // An empty legal entity id counts as missing: no request is made and no LiveData changes.
        val id = flowbirdRepository.accountRepository.currentCustomer?.person?.legalEntityId?.takeIf { it.isNotEmpty() } ?: return
        call({ Rest.getLegalEntity(id) }) {
            // The legal entity, possibly null, is stored in the account repository before it is
            // posted.
            flowbirdRepository.accountRepository.legalEntity = it
            _legalEntityLiveData.value = it
        }
    }

    fun getPSPReference(pspReference: String) {
        // A null customer is passed to the request as it stands, unlike getLegalEntity, which
        // returns early.
        val customer = flowbirdRepository.accountRepository.currentCustomer
        call({ Rest.getPaymentServiceProvider(pspReference, customer) }) { _paymentProviderLiveData.publish(it) }
    }

    /** Creates the pending direct debit account; the answer names the bank page that validates the IBAN. */
    fun performIBanValidation(paymentMethodModel: PaymentMethodModel) {
        call({ Rest.validateIBan(paymentMethodModel) }) {
            _iBanValidationLiveData.publish(it)
            // Runs after the IBAN answer is published; its returned result is not read here.
            paymentMethodsRepository.requestPaymentMethods()
        }
    }

    /** One-shot steps of the confirm chain: observers get [value] once, a new observer gets nothing. */
    private fun <T> MutableLiveData<T?>.publish(value: T?) {
        // An active observer sees the value and then null, so it must skip nulls. An observer
        // attaching later sees only null.
        this.value = value
        this.value = null
    }

    /**
     * On success the body, possibly null, goes to onSuccess within the same coroutine, which is
     * why onSuccess may suspend, as performIBanValidation's does.
     */
    private fun <T> call(request: suspend () -> Response<T>, onSuccess: suspend (T?) -> Unit) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                when (val result = BaseRepository.safeApiCall { request() }) {
                    is HttpResult.Success -> onSuccess(result.data)
                    is HttpResult.Error -> _errorMessage.publish(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }
}
