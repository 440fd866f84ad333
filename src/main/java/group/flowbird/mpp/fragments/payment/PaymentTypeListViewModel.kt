/*
 * Holds the state of the payment type list screen: the country looked up at start, the accepted
 * payment methods as LiveData, and a channel that carries account creation and deletion results to
 * the screen. Each action launches a coroutine in viewModelScope, runs one REST call object
 * through BaseRepository.safeApiCall and publishes the result, while the call objects and the
 * delete job read the repository and channel back from here.
 */
package group.flowbird.mpp.fragments.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PaymentTypeListViewModel @Inject constructor(
    internal val flowbirdRepository: FlowbirdRepository,
    private val countryRepository: CountryRepository
) : ViewModel() {

    /**
     * Stays null until the country lookup launched in init completes.
     */
    private val selectedCountry = MutableStateFlow<Country?>(null)

    /**
     * Null means the list could not be loaded: no customer, no PSP reference, or a failed call.
     */
    private val mutablePaymentMethods = MutableLiveData<List<PaymentMethodInterface>?>()

    val acceptedPaymentMethods: LiveData<List<PaymentMethodInterface>?> = mutablePaymentMethods

    /**
     * Default-capacity channel, so each send suspends until a collector takes the value, and
     * receiveAsFlow hands every result to only one collector.
     */
    internal val thirdPartyPaymentUpdateChannel = Channel<HttpResult<*>>()
    val thirdPartyPaymentUpdateListener: Flow<HttpResult<*>> =
        thirdPartyPaymentUpdateChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            selectedCountry.value = countryRepository.getCountry()
        }.manageProgressbarVisibility()
    }

    /**
     * Uses the given methods when non-null; otherwise fetches PSP details for the current
     * customer's default PSP references, publishing null and stopping early when the customer or
     * references are missing.
     */
    fun initPaymentTypeUiList(accountPaymentMethods: List<PaymentMethodInterface>?) {
        viewModelScope.launch {
            val paymentMethods: List<PaymentMethodInterface>? = when {
                accountPaymentMethods != null -> accountPaymentMethods
                else -> {
                    val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
                        ?: run {
                            mutablePaymentMethods.value = null
                            return@launch
                        }
                    // References are joined for a single request, e.g. ["a", "b"] becomes "a,b".
                    val pspIds = currentCustomer.defaultPspReference?.joinToString(",")
                        ?: run {
                            mutablePaymentMethods.value = null
                            return@launch
                        }
                    when (val httpResult = BaseRepository.safeApiCall {
                        PspDetailsCall(
                            pspId = pspIds,
                            viewModel = this@PaymentTypeListViewModel
                        ).call()
                    }) {
                        is HttpResult.Success -> httpResult.data as List<PaymentMethodInterface>
                        is HttpResult.Error -> null
                    }
                }
            }
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            mutablePaymentMethods.value = paymentMethods
        }.manageProgressbarVisibility()
    }

    /**
     * Returns the uid of the first stored payment method whose PSP matches the type, or null when
     * none matches or the list is null.
     */
    fun getUidIfExist(paymentMethodType: PaymentMethodType) =
        flowbirdRepository.accountRepository.paymentMethods?.find { it.data.psp == paymentMethodType.type }?.uid


    /**
     * Does nothing without a current customer; otherwise sends the creation result, success or
     * error, to the update channel.
     */
    fun createHSPaymentAccount(
        paymentTypeUiModel: PaymentTypeUiModel,
        isPaymentMode: Boolean
    ) {
        viewModelScope.launch {
            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return@launch
            val paymentType = paymentTypeUiModel.paymentType
            val paymentUiModelResponse = BaseRepository.safeApiCall {
                HsPaymentAccountCall(
                    paymentTypeUiModel,
                    paymentType,
                    currentCustomer
                ).call()
            }
            thirdPartyPaymentUpdateChannel.send(paymentUiModelResponse)
        }.manageProgressbarVisibility()
    }

    /**
     * Same flow as createHSPaymentAccount, but the request also carries recipient data and a
     * primary flag that depends on isPaymentMode and on existing accounts.
     */
    fun createThirdPartyPaymentAccount(
        paymentTypeUiModel: PaymentTypeUiModel,
        isPaymentMode: Boolean
    ) {
        viewModelScope.launch {
            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return@launch
            val paymentType = paymentTypeUiModel.paymentType
            val paymentUiModelResponse = BaseRepository.safeApiCall {
                ThirdPartyPaymentAccountCall(
                    paymentTypeUiModel,
                    paymentType,
                    currentCustomer,
                    isPaymentMode,
                    this@PaymentTypeListViewModel
                ).call()
            }
            thirdPartyPaymentUpdateChannel.send(paymentUiModelResponse)
        }.manageProgressbarVisibility()
    }

    /**
     * Creation is launched on its own coroutine by createThirdPartyPaymentAccount, so this
     * coroutine can finish before the new account exists.
     */
    fun deleteAndCreatePaymentAccount(smoothPaymentUi: SmoothPaymentUi, isPaymentMode: Boolean) {
        viewModelScope.launch {
            DeleteAndCreatePaymentAccountJob(smoothPaymentUi, this@PaymentTypeListViewModel, isPaymentMode).run()
        }.manageProgressbarVisibility()
    }
}
