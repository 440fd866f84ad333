/*
 * A view model that saves or reloads the customer's payment methods and looks up the customer's
 * country. It reports every outcome through a private MutableLiveData with a read-only LiveData
 * view, each written from coroutines in viewModelScope. updatePaymentMethod builds a changed copy
 * of the model, then adds or updates it in PaymentMethodsRepository. loadSavedPaymentMethods also
 * copies the fetched list into the account repository. Failures from either call go to the shared
 * callError.
 */
package group.flowbird.mpp.fragments.save_payment_method

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Saves a payment method used for a payment on the account, with the options the customer picked. */
class SavePaymentMethodViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val countryRepository: CountryRepository,
) : ViewModel() {

    /**
     * Written by both updatePaymentMethod and loadSavedPaymentMethods, so observers see only the
     * latest failure and cannot tell which call it came from.
     */
    private val _callError = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = _callError

    private val _updatedPaymentMethodResult = MutableLiveData<PaymentMethodModel>()
    val updatedPaymentMethodResult: LiveData<PaymentMethodModel> = _updatedPaymentMethodResult

    /**
     * Null after a failed load, and also after a successful load whose data is null.
     */
    private val _savedPaymentMethods = MutableLiveData<List<PaymentMethodModel>?>()
    val savedPaymentMethods: LiveData<List<PaymentMethodModel>?> = _savedPaymentMethods

    private val _privacyNotice = MutableLiveData<Country?>()
    val privacyNotice: LiveData<Country?> = _privacyNotice

    /** Stores [paymentMethodModel] on the account: as default, for business parking and under [label] as asked. */
    fun updatePaymentMethod(
        paymentMethodModel: PaymentMethodModel,
        isDefault: Boolean,
        useForBusinessParking: Boolean,
        label: String?,
    ) {
        // The business flag travels as the account type's string in the method data: true gives
        // BUSINESS.toString(), false gives PERSONAL.toString().
        val type = if (useForBusinessParking) PaymentAccountType.BUSINESS else PaymentAccountType.PERSONAL
        // Builds a new model and leaves the caller's model as it was; a null label keeps the
        // model's existing label.
        val method = paymentMethodModel.copy(
            isDefault = isDefault,
            label = label ?: paymentMethodModel.label,
            data = paymentMethodModel.data.copy(type = type.toString()),
        )
        // Brings manageProgressbarVisibility into scope so it can be applied to the Job returned
        // by launch.
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // A model with a uid goes to updatePaymentMethod; one without a uid goes to
                // addPaymentMethod.
                val result = if (method.uid != null) {
                    paymentMethodsRepository.updatePaymentMethod(method)
                } else {
                    paymentMethodsRepository.addPaymentMethod(method)
                }
                // A success with no body publishes the locally built method instead.
                when (result) {
                    is HttpResult.Success -> _updatedPaymentMethodResult.value = result.data ?: method
                    is HttpResult.Error -> _callError.value = result.parkeonApiError
                }
            }.manageProgressbarVisibility()
        }
    }

    /** Reloads the account's payment methods into [savedPaymentMethods]. */
    fun loadSavedPaymentMethods() {
        viewModelScope.launch {
            when (val result = paymentMethodsRepository.requestPaymentMethods()) {
                is HttpResult.Success -> {
                    // The account repository gets a fresh ArrayList, which is empty when the data
                    // is null, so it stays in step with the list published next.
                    flowbirdRepository.accountRepository.setPaymentMethods(ArrayList(result.data.orEmpty()))
                    _savedPaymentMethods.value = result.data
                }
                is HttpResult.Error -> {
                    _callError.value = result.parkeonApiError
                    // Clearing the list lets observers drop a list shown before the failure.
                    _savedPaymentMethods.value = null
                }
            }
        }
    }

    /** Publishes the customer's country, whose personal data policy the info button opens. */
    fun getPrivacyNoticePage() {
        viewModelScope.launch {
            // The country is published as returned, null included.
            _privacyNotice.value = countryRepository.getCountry()
        }
    }
}
