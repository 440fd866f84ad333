/*
 * Keeps the signed-in customer in the account repository current for the notification settings.
 * getLatestCustomer fetches the customer by login, and patchCustomerReminders sends the reminder
 * settings. Each success writes the resulting customer to the repository and to that call's own
 * LiveData. Failures of both calls go to requestError, so one observer handles errors from either
 * request.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.launch
import javax.inject.Inject

class AccountNotificationViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    private val _patchCustomer = MutableLiveData<CustomerModel>()
    val patchCustomer: LiveData<CustomerModel> = _patchCustomer

    private val _latestCustomer = MutableLiveData<CustomerModel>()
    val latestCustomer: LiveData<CustomerModel> = _latestCustomer

    private val _requestError = MutableLiveData<ParkeonApiError>()
    val requestError: LiveData<ParkeonApiError> = _requestError

    val currentCustomer: CustomerModel?
        get() = flowbirdRepository.accountRepository.currentCustomer

    fun getLatestCustomer() {
        // Without a signed-in customer nothing is fetched and no LiveData changes.
        val login = currentCustomer?.login ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(login) }) {
                is HttpResult.Success -> result.data?.let {
                    flowbirdRepository.accountRepository.currentCustomer = it
                    _latestCustomer.value = it
                }
                is HttpResult.Error -> _requestError.value = result.parkeonApiError
            }
        }
    }

    fun patchCustomerReminders(customer: CustomerModel, data: AccountNotificationData) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.patchCustomerReminders(customer, data) }) {
                is HttpResult.Success -> {
                    // A success with no body falls back to the customer passed in, so the
                    // repository is still written and patchCustomer still fires.
                    val updated = result.data ?: customer
                    flowbirdRepository.accountRepository.currentCustomer = updated
                    _patchCustomer.value = updated
                }
                is HttpResult.Error -> _requestError.value = result.parkeonApiError
            }
        }
    }
}
