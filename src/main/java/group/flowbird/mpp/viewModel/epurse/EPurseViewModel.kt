/*
 * Keeps the e-wallet state of one account, whose uid is held in the SavedStateHandle so it
 * survives process recreation. Each request runs in viewModelScope. Lasting state (the wallet,
 * saved methods, operations, created and confirmed orders) is published as LiveData, while errors
 * and one-time results go through buffered channels read as flows. loadPaymentMethods is shared by
 * the three reload paths and reports its own failure. A top-up goes from topUpOrderCreate to
 * topUpOrderConfirm, or to onTransactionResponse when the payment completes outside the app, and
 * resetOrderConfirmData clears the confirmed result afterwards.
 */
package group.flowbird.mpp.viewModel.epurse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.epurse.ConfirmTopUpReqModel
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.EPurseOperation
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The e-wallet of [accUID]: its balance and history, top-up orders (create, confirm) and the auto
 * top-up settings. Shared by the screens of EPurseActivity.
 */
class EPurseViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val savedStateHandle: SavedStateHandle,
    private val paymentMethodsRepository: PaymentMethodsRepository,
) : ViewModel() {

    /**
     * getOperations does nothing while this is null, so setAccUid must run first.
     */
    val accUID: LiveData<String?> = savedStateHandle.getLiveData(KEY_ACCOUNT)

    /**
     * receiveAsFlow hands each error to a single collector exactly once, unlike LiveData, which
     * replays the last value to new observers. The buffer lets send return without waiting for a
     * collector until the buffer is full.
     */
    private val callErrorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    val callError: Flow<ParkeonApiError> = callErrorChannel.receiveAsFlow()

    private val _ePursePaymentMethod = MutableLiveData<PaymentMethodModel?>()
    val ePursePaymentMethod: LiveData<PaymentMethodModel?> = _ePursePaymentMethod

    private val _savedPaymentMethods = MutableLiveData<List<PaymentMethodModel>?>()
    val savedPaymentMethods: LiveData<List<PaymentMethodModel>?> = _savedPaymentMethods

    private val _operations = MutableLiveData<List<EPurseOperation>>()
    val operations: LiveData<List<EPurseOperation>> = _operations

    /**
     * Remembered so that getOperations() called with no argument repeats the last filter.
     */
    var operationType = EPurseOperationType.UNDEFINED
        private set

    private val _topUpOrderCreated = MutableLiveData<OrderConfirmationJson>()
    val topUpOrderCreated: LiveData<OrderConfirmationJson> = _topUpOrderCreated

    /** The confirmed order, or the 3-D Secure page (a String) that the payment still needs. */
    private val _topUpOrderConfirmed = MutableLiveData<Any?>()
    /**
     * Observers have to check the runtime type, because this can hold an order or a String.
     */
    val topUpOrderConfirmed: LiveData<Any?> = _topUpOrderConfirmed

    private val updatedEPurseChannel = Channel<PaymentMethodModel>(Channel.BUFFERED)
    val updatedEPurseFlow: Flow<PaymentMethodModel> = updatedEPurseChannel.receiveAsFlow()

    /**
     * Within this class it is only ever set to false, after a successful auto top-up update.
     */
    private val _isTopUpDataChanged = MutableLiveData<Boolean?>()
    val isTopUpDataChanged: LiveData<Boolean?> = _isTopUpDataChanged

    private val autoDataUpdatedChannel = Channel<Boolean>(Channel.BUFFERED)
    val autoDataUpdated: Flow<Boolean> = autoDataUpdatedChannel.receiveAsFlow()

    private val autoTopUpSwitchChannel = Channel<Boolean>(Channel.BUFFERED)
    val autoTopUpSwitchFeedback: Flow<Boolean> = autoTopUpSwitchChannel.receiveAsFlow()

    /** The method that pays the top-up. */
    var topUpMethod: PaymentMethodModel? = null
        private set

    fun setAccUid(uid: String?) {
        // Only the first uid is kept. setAccUid("a") followed by setAccUid("b") leaves "a" stored.
        // A null passed while the key is unset keeps it unset, so a later call can still fill it.
        if (savedStateHandle.get<String>(KEY_ACCOUNT) == null) savedStateHandle[KEY_ACCOUNT] = uid
    }

    fun setTopUpMethod(method: PaymentMethodModel?) {
        topUpMethod = method
    }

    /**
     * Null means the request failed and the error was already sent. Success with null data becomes
     * an empty list, so callers can tell "no methods" apart from a failure.
     */
    private suspend fun loadPaymentMethods(): List<PaymentMethodModel>? =
        when (val result = paymentMethodsRepository.requestPaymentMethods()) {
            is HttpResult.Success -> result.data.orEmpty()
            is HttpResult.Error -> {
                callErrorChannel.send(result.parkeonApiError)
                null
            }
        }

    fun getInitialEPursePaymentMethod(accUid: String) {
        viewModelScope.launch {
            // On failure no LiveData changes.
            val methods = loadPaymentMethods() ?: return@launch
            // Null when no method has accUid. It is published before the saved list.
            _ePursePaymentMethod.value = methods.firstOrNull { it.uid == accUid }
            _savedPaymentMethods.value = methods
        }
    }

    fun getSavedPaymentMethods() {
        viewModelScope.launch {
            // Only the saved list is refreshed. The displayed wallet is left as it is.
            loadPaymentMethods()?.let { _savedPaymentMethods.value = it }
        }
    }

    /** Reloads the e-wallet [uid] after a top-up and hands it to the screen that asked for it. */
    fun getUpdatedEPurseData(uid: String) {
        viewModelScope.launch {
            val methods = loadPaymentMethods() ?: return@launch
            _savedPaymentMethods.value = methods
            // If uid is not in the list, nothing is sent on the channel, but the saved list has
            // still been updated above.
            methods.firstOrNull { it.uid == uid }?.let {
                _ePursePaymentMethod.value = it
                updatedEPurseChannel.send(it)
            }
        }
    }

    fun getOperations(type: EPurseOperationType = operationType) {
        // The type is stored even when the uid check below returns early.
        operationType = type
        val uid = accUID.value ?: return
        viewModelScope.launch {
            // UNDEFINED sends a null filter, and any other type sends its enum name.
            val filter = type.takeIf { it != EPurseOperationType.UNDEFINED }?.name
            when (val result = BaseRepository.safeApiCall { Rest.getEPurseOperations(uid, filter) }) {
                is HttpResult.Success -> _operations.value = result.data.orEmpty()
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
        }
    }

    fun topUpOrderCreate(request: CreateOrderTopUpReqModel) {
        viewModelScope.launch {
            // Success with null data publishes nothing and sends no error.
            when (val result = BaseRepository.safeApiCall { Rest.createTopUpOrder(request) }) {
                is HttpResult.Success -> result.data?.let { _topUpOrderCreated.value = it }
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
        }
    }

    fun topUpOrderConfirm(
        activity: AbstractActivity,
        id: String?,
        shortId: String?,
        paymentMethod: PaymentMethodModel,
        amount: Long,
        secureV2Params: SecureV2Params,
    ) {
        // A null order id returns without a call or an error.
        val orderId = id ?: return
        viewModelScope.launch {
            // Only the method's uid is sent, together with the 3-D Secure browser parameters.
            val request = ConfirmTopUpReqModel(amount = amount, paymentMethod = paymentMethod.uid, browser = secureV2Params)
            when (val result = BaseRepository.safeApiCall { Rest.confirmTopUpOrder(orderId, request) }) {
                is HttpResult.Success -> result.data?.let {
                    // Stored in the account repository before it is published, so observers can
                    // read it from there.
                    flowbirdRepository.accountRepository.orderConfirmation = it
                    _topUpOrderConfirmed.value = it
                }
                is HttpResult.Error -> {
                    // The error is reported both through the activity and on the error flow.
                    activity.onUnSuccessResponse(result.parkeonApiError)
                    callErrorChannel.send(result.parkeonApiError)
                }
            }
        }
    }

    /** The payment of [order] went through outside the app: the confirmed order is read back. */
    fun onTransactionResponse(order: OrderConfirmationJson) {
        // An order without an id is ignored.
        val orderId = order.id ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getTopUpOrder(orderId) }) {
                is HttpResult.Success -> _topUpOrderConfirmed.value = result.data
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
        }
    }

    fun resetOrderConfirmData() {
        // Cleared so that a screen observing again does not act a second time on the old
        // confirmation.
        _topUpOrderConfirmed.value = null
    }

    fun updateAutoPaymentMethod(uid: String, patch: List<PatchReqModel<*>>) {
        viewModelScope.launch {
            when (val result = paymentMethodsRepository.updatePaymentMethod(uid, patch)) {
                is HttpResult.Success -> result.data?.let {
                    _ePursePaymentMethod.value = it
                    _isTopUpDataChanged.value = false
                    // Both channels get the same value. A missing autoRecharge counts as inactive
                    // (false).
                    autoTopUpSwitchChannel.send(it.data.autoRecharge?.isActive == true)
                    autoDataUpdatedChannel.send(it.data.autoRecharge?.isActive == true)
                }
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
        }
    }

    companion object {
        /**
         * The SavedStateHandle key that holds accUID.
         */
        const val KEY_ACCOUNT = "payment_account"
    }
}
