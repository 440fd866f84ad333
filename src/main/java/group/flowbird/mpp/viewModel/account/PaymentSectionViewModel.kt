/*
 * Fetches the billing account of the signed-in customer by login while the progress bar follows
 * the request. The account and the error go to two separate LiveData, so a screen observes each on
 * its own.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Loads the post-payment billing account of the signed-in customer for the payment section. */
class PaymentSectionViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
) : ViewModel() {

    /**
     * Can be set to null when the request succeeds with no body.
     */
    private val _billingAccountLiveData = MutableLiveData<BillingAccount?>()
    val billingAccountLiveData: LiveData<BillingAccount?> = _billingAccountLiveData

    private val _errorMessageAccount = MutableLiveData<ParkeonApiError?>()
    val errorMessageAccount: LiveData<ParkeonApiError?> = _errorMessageAccount

    fun getBillingAccount() {
        // No signed-in customer means no request, and neither LiveData changes.
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        // The launched Job is passed to ProgressBarJobUtils.manageProgressbarVisibility, which is
        // reachable here through this with block.
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                when (val result = BaseRepository.safeApiCall { Rest.getBillingAccount(login) }) {
                    is HttpResult.Success -> _billingAccountLiveData.value = result.data
                    is HttpResult.Error -> _errorMessageAccount.value = result.parkeonApiError
                }
            }.manageProgressbarVisibility()
        }
    }
}
