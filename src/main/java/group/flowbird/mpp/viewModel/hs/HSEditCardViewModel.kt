/*
 * Renames a card held by a payment account by sending a one-entry patch list, whose replace
 * operation targets that card's label inside the account. The call runs in viewModelScope. Its
 * result, possibly null, is published on changeLabelHS, and a failure is published on callError.
 */
package group.flowbird.mpp.viewModel.hs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

class HSEditCardViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    private val _callError = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = _callError

    private val _changeLabelHS = MutableLiveData<PaymentMethodModel?>()
    val changeLabelHS: LiveData<PaymentMethodModel?> = _changeLabelHS

    /** Renames the card [paymentUID] held by the payment account [pspUid]. */
    fun changePaymentMethodLabelHS(paymentUID: String, pspUid: String, label: String) {
        viewModelScope.launch {
            // A paymentUID "abc" gives the path "/data/paymentMethods/abc/label". The patch is
            // sent against the account pspUid, not against the card.
            val patch = listOf(PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), "/data/paymentMethods/$paymentUID/label", label))
            when (val result = BaseRepository.safeApiCall { Rest.patchPaymentAccount(pspUid, patch) }) {
                is HttpResult.Success -> _changeLabelHS.value = result.data
                is HttpResult.Error -> _callError.value = result.parkeonApiError
            }
        }
    }
}
