/*
 * Loading stores the fetched methods in the account repository and posts them, while deletion, PSP
 * lookup and Obrilia account creation call Rest directly. Outcomes reach the screen in three
 * forms: buffered Channels read through Flows for errors and the add-method intent, LiveData for
 * state, and SharedFlows for one-off success or failure events. setDefaultPaymentMethod and a
 * PayPal add outside ADD_N_EDIT mode end by calling requestPaymentMethods. That call refreshes
 * both the posted list and the cached copy that setDefaultPaymentMethod reads.
 */
package group.flowbird.mpp.viewModel.account

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.paypal.PayPalPaymentPlatform
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Loads, adds, deletes and sets the default of the customer's payment methods for the payment
 * methods list.
 */
class PaymentMethodsRecyclerViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
) : ViewModel() {

    /** A loaded list with what led to the load; [error] is set instead when loading failed. */
    data class PaymentMethodsData(
        val paymentMethods: ArrayList<PaymentMethodModel>? = null,
        val isAfterDelete: Boolean = false,
        val isDefaultDeleted: Boolean = false,
        val error: ParkeonApiError? = null,
    )

    /**
     * A buffered channel keeps events sent while no collector is active, and receiveAsFlow hands
     * each element to a single collector, so each error is delivered once.
     */
    private val errorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    val error: Flow<ParkeonApiError> = errorChannel.receiveAsFlow()

    /**
     * Carries only the message id of an error; a failed load sends the same error to both this
     * channel and the one above.
     */
    private val responseErrorChannel = Channel<Int>(Channel.BUFFERED)
    val responseError: Flow<Int> = responseErrorChannel.receiveAsFlow()

    /**
     * Carries the Intent holding the added PayPal method when it is stored outside ADD_N_EDIT
     * mode.
     */
    private val addMethodIntentChannel = Channel<Intent?>(Channel.BUFFERED)
    val addMethodIntentResult: Flow<Intent?> = addMethodIntentChannel.receiveAsFlow()

    private val _addMethodResult = MutableLiveData<PaymentMethodType>()
    val addMethodResult: LiveData<PaymentMethodType> = _addMethodResult

    private val _paymentMethodsData = MutableLiveData<PaymentMethodsData>()
    val paymentMethodsData: LiveData<PaymentMethodsData> = _paymentMethodsData

    /** Message of a failed change of a method; the list is reloaded after showing it. */
    val paymentModelChangedEvent = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    private val _onRemoveMethodError = MutableLiveData<ParkeonApiError>()
    val onRemoveMethodError: LiveData<ParkeonApiError> = _onRemoveMethodError

    /**
     * Emits the isDefault flag of the deleted account. With no collector the value is dropped;
     * with one, the single extra slot lets emit go on without waiting.
     */
    val onRemoveMethodSuccess = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Reloads the list from the server; the flags say whether a deletion (of the default) came first. */
    fun requestPaymentMethods(isAfterDelete: Boolean = false, isDefaultDeleted: Boolean = false) {
        // ProgressBarJobUtils is brought into scope so the launched Job can call
        // manageProgressbarVisibility on itself.
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                when (val result = paymentMethodsRepository.requestPaymentMethods()) {
                    is HttpResult.Success -> {
                        // A success with no body becomes an empty list. It is stored in the
                        // account repository before it is posted with the flags.
                        val methods = ArrayList(result.data.orEmpty())
                        flowbirdRepository.accountRepository.setPaymentMethods(methods)
                        _paymentMethodsData.value = PaymentMethodsData(methods, isAfterDelete, isDefaultDeleted)
                    }
                    is HttpResult.Error -> {
                        errorChannel.send(result.parkeonApiError)
                        responseErrorChannel.send(result.parkeonApiError.messageId)
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Deletes the account [uid]; [isForce] deletes an e-purse that still holds a balance. Obrilia
     * accounts ([mppUid] set) keep their history on the server.
     */
    fun deletePaymentAccount(uid: String, isDefault: Boolean, isForce: Boolean, mppUid: String? = null) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // The server learns only whether mppUid is non-null; its value is never sent.
                when (val result = BaseRepository.safeApiCall { Rest.deletePaymentAccount(uid, mppUid != null, isForce) }) {
                    is HttpResult.Success -> onRemoveMethodSuccess.emit(isDefault)
                    is HttpResult.Error -> _onRemoveMethodError.value = result.parkeonApiError
                }
            }.manageProgressbarVisibility()
        }
    }

    /** Makes [uid] the default method, clearing the flag of the current default first. */
    suspend fun setDefaultPaymentMethod(
        uid: String,
        paymentData: PaymentMethodModel,
        isPayPal: Boolean,
        psp: String?,
        mppUid: String? = null,
    ) {
        // Looks in the cached list for another method flagged default. With A (default) and B
        // cached, setting B calls setDefaultPaymentMethod(B, A). Setting A again, or having no
        // default, instead updates paymentData with isDefault true.
        val currentDefault = flowbirdRepository.accountRepository.getPaymentMethods()
            ?.firstOrNull { it.isDefault && it.uid != null && it.uid != uid }?.uid
        val result = if (currentDefault != null) {
            paymentMethodsRepository.setDefaultPaymentMethod(uid, currentDefault)
        } else {
            paymentMethodsRepository.updatePaymentMethod(paymentData.copy(isDefault = true))
        }
        // The reload on success also refreshes the cached list that the lookup above reads.
        when (result) {
            is HttpResult.Success -> requestPaymentMethods()
            is HttpResult.Error -> paymentModelChangedEvent.emit(result.parkeonApiError.messageId)
        }
    }

    /** Starts adding a PayPal account with [pspId]; the result comes back through the platform callback. */
    fun createPayPalAcc(pspId: String?, mode: PaymentMethodInteractionMode, activity: AbstractActivity?, fragment: AbstractFragment) {
        // Without an activity nothing happens and no error is sent.
        activity ?: return
        if (pspId.isNullOrBlank()) {
            // Launched because Channel.send suspends; the buffered channel holds the error until
            // it is collected.
            viewModelScope.launch { errorChannel.send(ParkeonApiError("Unidentified payment system provider", 404, R.string.error_message_default)) }
            return
        }
        // The platform object is not kept here; its results arrive only through the callback.
        PayPalPaymentPlatform(activity, fragment, pspId, payPalCallback(mode))
    }

    /**
     * Only the error callbacks and storePaymentMethod act; onSuccess and the order hooks do
     * nothing in this flow.
     */
    private fun payPalCallback(mode: PaymentMethodInteractionMode) = object : ThirdPartyPaymentCallBack {
        override fun onSuccess(orderConfirmation: ConfirmationModel) {}

        override fun onError(error: ParkeonApiError) {
            viewModelScope.launch { errorChannel.send(error) }
        }

        override fun onError(errorMessageId: Int, isTransactionError: Boolean) {
            viewModelScope.launch { responseErrorChannel.send(errorMessageId) }
        }

        override fun beforeSendingOrderToThirdPartySdk() {}

        override fun afterSendingOrderToThirdPartySdk() {}

        override fun startEnqueryRequest() {}

        override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
            viewModelScope.launch {
                // ADD_N_EDIT mode only posts PAYPAL to addMethodResult. Any other mode sends the
                // saved method as a Parcelable extra, or the given one when the server returns no
                // body, and then reloads the list.
                when (val result = paymentMethodsRepository.addPaymentMethod(paymentMethodModel)) {
                    is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
                    is HttpResult.Success -> {
                        if (mode == PaymentMethodInteractionMode.ADD_N_EDIT) {
                            _addMethodResult.value = PaymentMethodType.PAYPAL
                        } else {
                            addMethodIntentChannel.send(
                                Intent().putExtra("chosen_payment_method", (result.data ?: paymentMethodModel) as Parcelable)
                            )
                            requestPaymentMethods()
                        }
                    }
                }
            }
        }
    }

    /** The payment means a PSP offers the current customer. */
    fun getPspData(pspId: String, callback: (List<DefaultPaymentMethod>?) -> Unit) {
        // With no signed-in customer, no request is made and the callback is never called.
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // The callback runs only on success, possibly with null; a failure goes to the
                // error channel instead.
                when (val result = BaseRepository.safeApiCall { Rest.getPspDetails(pspId, customer) }) {
                    is HttpResult.Success -> callback(result.data)
                    is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    /** Creates the Obrilia (Hyperswitch) account of [method]; [callback] says whether it worked. */
    fun createHSPaymentAccount(method: DefaultPaymentMethod, callback: (Boolean) -> Unit) {
        // With no signed-in customer, no account is created and the callback is never called.
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // The new account carries only the customer short id, the fixed company name and
                // the currency and PSP fields of method, flagged isObrilia.
                val result = paymentMethodsRepository.addPaymentMethod(
                    PaymentMethodModel(
                        customerShortId = customer.customerShortId,
                        companyShortName = "obrilia",
                        paymentMethodData = PaymentMethodData(
                            currency = method.defaultCurrency,
                            psp = method.psp,
                            pspId = method.pspId,
                            isObrilia = true,
                        ),
                    )
                )
                // The error is sent first, then the callback runs once for every finished request,
                // with false on failure.
                if (result is HttpResult.Error) errorChannel.send(result.parkeonApiError)
                callback(result is HttpResult.Success)
            }.manageProgressbarVisibility()
        }
    }
}
