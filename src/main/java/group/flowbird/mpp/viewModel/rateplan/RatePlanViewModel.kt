/*
 * Loads the rate plans and the customer's legal entity in viewModelScope, tying each job to the
 * shared progress bar through manageProgressbarVisibility. Results go to their own LiveData, while
 * errors from both calls share errorMessage, so an observer cannot tell which load failed. The
 * legal entity is also stored on accountRepository.
 */
package group.flowbird.mpp.viewModel.rateplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.launch
import javax.inject.Inject

class RatePlanViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    private val _errorMessage = MutableLiveData<ParkeonApiError>()
    val errorMessage: LiveData<ParkeonApiError> = _errorMessage

    private val _legalEntityLiveData = MutableLiveData<LegalEntity>()
    val legalEntityLiveData: LiveData<LegalEntity> = _legalEntityLiveData

    private val _ratePlansLiveData = MutableLiveData<RatePlanModel>()
    val ratePlansLiveData: LiveData<RatePlanModel> = _ratePlansLiveData

    /** The plans offered to the customer; a discount code may unlock other plans or prices. */
    fun getRatePlans(
        discountCode: String? = null,
        languageCode: String,
        onSuccess: (() -> Unit)? = null,
        selectedRatePlanItem: RatePlanItem? = null
    ) {
        viewModelScope.launch {
            // onSuccess runs even when the body is null, in which case ratePlansLiveData keeps its
            // earlier value.
            when (val result = BaseRepository.safeApiCall { Rest.getRatePlans(languageCode, discountCode) }) {
                is HttpResult.Success -> {
                    result.data?.let { _ratePlansLiveData.value = it }
                    onSuccess?.invoke()
                }
                is HttpResult.Error -> _errorMessage.value = result.parkeonApiError
            }
        }.manageProgressbarVisibility()
    }

    /** The legal entity of the customer, whose terms the rate plans fall under. */
    fun getLegalEntity() {
        // Without a customer or a legal entity id nothing is launched, so no progress bar or error
        // appears.
        val legalEntityId = flowbirdRepository.accountRepository.currentCustomer?.person?.legalEntityId ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getLegalEntity(legalEntityId) }) {
                is HttpResult.Success -> result.data?.let {
                    // Stored before publishing, so an observer reading accountRepository already
                    // finds the new value.
                    flowbirdRepository.accountRepository.legalEntity = it
                    _legalEntityLiveData.value = it
                }
                is HttpResult.Error -> _errorMessage.value = result.parkeonApiError
            }
        }.manageProgressbarVisibility()
    }
}
