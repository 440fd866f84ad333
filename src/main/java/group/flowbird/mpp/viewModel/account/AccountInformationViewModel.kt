package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.launch
import javax.inject.Inject

class AccountInformationViewModel @Inject constructor() : ViewModel() {

    private val _updatedCustomer = MutableLiveData<HttpResult<CustomerModel>>()
    val updatedCustomer: LiveData<HttpResult<CustomerModel>> = _updatedCustomer

    fun updateEmailCustomer(customer: CustomerModel) {
        viewModelScope.launch {
            _updatedCustomer.value = BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) }
        }
    }

    /** Links or unlinks (null id) the customer's Facebook account. */
    fun updateFacebookCustomer(customer: CustomerModel) {
        val patch = listOf(PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), "/person/facebookId", customer.person.facebookId))
        viewModelScope.launch {
            _updatedCustomer.value = BaseRepository.safeApiCall { Rest.apiService.patchCustomer(customer.login, patch) }
        }
    }
}
