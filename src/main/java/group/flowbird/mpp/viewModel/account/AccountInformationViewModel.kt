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
import group.flowbird.mpp.rest.PostCodeAddress
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.launch
import javax.inject.Inject

class AccountInformationViewModel @Inject constructor() : ViewModel() {

    private val _updatedCustomer = MutableLiveData<HttpResult<CustomerModel>>()
    val updatedCustomer: LiveData<HttpResult<CustomerModel>> = _updatedCustomer

    private val _postCode = MutableLiveData<HttpResult<PostCodeAddress>>()
    val postCode: LiveData<HttpResult<PostCodeAddress>> = _postCode

    /** Looks up the street and city of a post code and house number (address autocomplete). */
    suspend fun getPostCode(countryCode: String, postCode: String?, houseNumber: String?) {
        _postCode.value = BaseRepository.safeApiCall { Rest.getPostCode(countryCode, postCode, houseNumber) }
    }

    fun updateEmailCustomer(customer: CustomerModel) {
        viewModelScope.launch {
            _updatedCustomer.value = BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) }
        }
    }

    /** Links or unlinks (null id) the customer's Facebook account, with the customer's names. */
    fun updateFacebookCustomer(customer: CustomerModel) {
        val patch = listOfNotNull(
            // An unlink removes the id (a null value is not sent).
            PatchReqModel<Any?>((if (customer.person.facebookId == null) PatchOperation.REMOVE else PatchOperation.REPLACE).toString(),
                "/person/facebookId", customer.person.facebookId),
            // The names that the link filled in where they were blank.
            customer.person.givenName?.let { PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), "/person/givenName", it) },
            customer.person.familyName?.let { PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), "/person/familyName", it) },
        )
        viewModelScope.launch {
            _updatedCustomer.value = BaseRepository.safeApiCall { Rest.apiService.patchCustomer(customer.login, patch) }
        }
    }
}
