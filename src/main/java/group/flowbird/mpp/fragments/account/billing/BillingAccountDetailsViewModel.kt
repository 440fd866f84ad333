/*
 * Holds the payment-method state of the billing account screen. getPaymentMethod fetches the
 * customer's whole list of payment methods and publishes only the one with the matching uid as
 * LiveData, so the latest value is still there for an observer that is created again.
 * updatePaymentMethod sends a single replace operation on /data/deliveryMethod. It pushes the
 * answer into a buffered channel that is exposed as a Flow, so each update result is received once
 * and never replayed to later collectors.
 */
package group.flowbird.mpp.fragments.account.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.R
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Reads a billing (invoice) account and changes how its invoices are delivered. */
class BillingAccountDetailsViewModel @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository,
) : ViewModel() {

    private val _paymentMethodLiveData = MutableLiveData<HttpResult<PaymentMethodModel>>()
    val paymentMethodLiveData: LiveData<HttpResult<PaymentMethodModel>> = _paymentMethodLiveData

    /**
     * BUFFERED lets send return without waiting for a collector, up to the default buffer size. A
     * result sent while nothing collects is kept until it is collected.
     */
    private val updates = Channel<HttpResult<PaymentMethodModel>>(Channel.BUFFERED)
    val paymentMethodUpdated: Flow<HttpResult<PaymentMethodModel>> = updates.receiveAsFlow()

    /** Loads the customer's payment methods and publishes the one with [uid]. */
    fun getPaymentMethod(uid: String) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // A successful list that lacks the uid, or that has null data, becomes a 404
                // error. A success therefore always holds the wanted method, along with the list
                // response's code and headers.
                _paymentMethodLiveData.value = when (val result = paymentMethodsRepository.requestPaymentMethods()) {
                    is HttpResult.Success -> result.data?.firstOrNull { it.uid == uid }
                        ?.let { HttpResult.Success(it, result.code, result.headers) }
                        ?: HttpResult.Error(ParkeonApiError("Payment method not found", 404, R.string.error_message_default))
                    is HttpResult.Error -> result
                }
            }.manageProgressbarVisibility()
        }
    }

    /** Sets the invoice delivery [method] (a [DeliveryMethod.method]) of the account [uid]. */
    fun updatePaymentMethod(uid: String, method: String) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // The method string is sent as given and is not checked against DeliveryMethod
                // here.
                val patch = listOf(PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), "/data/deliveryMethod", method))
                updates.send(paymentMethodsRepository.updatePaymentMethod(uid, patch))
            }.manageProgressbarVisibility()
        }
    }
}
