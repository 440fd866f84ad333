/*
 * Lets a screen attach third-party payment accounts (PayPal, or an Obrilia account through a PSP)
 * to the current customer, delete payment methods and reload the customer's list. Every failed
 * network call, and a blank PayPal psp id, is sent into one buffered channel that screens read as
 * the error flow. A successful PayPal store or a delete then calls updatePaymentMethods, which
 * fetches the methods again and saves them on the account repository. PayPal results come back
 * through payPalPlatformCallback, while the Obrilia result comes only from the lambda given to
 * createAcc.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.hyperswtich.ObriliaPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.paypal.PayPalPaymentPlatform
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class BaseThankYouViewModel @Inject constructor(
    protected val flowbirdRepository: FlowbirdRepository,
    protected var paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel() {

    /**
     * With BUFFERED capacity, errors sent while nothing is collecting are queued rather than lost,
     * and receiveAsFlow hands each error to one collector only, so two observers would split the
     * errors between them.
     */
    protected val errorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    val error: Flow<ParkeonApiError> = errorChannel.receiveAsFlow()

    /**
     * This one backing LiveData is written with value inside viewModelScope and with postValue
     * from the Obrilia result lambda.
     */
    protected val paymentMethodTypeLiveData: MutableLiveData<PaymentMethodType> =
        MutableLiveData<PaymentMethodType>()
    val addThirdPartyMethodResult: LiveData<PaymentMethodType> = paymentMethodTypeLiveData

    /**
     * Start add payment method flow with psp id
     */
    fun createPayPalAcc(
        pspId: String?,
        activity: AbstractActivity?,
        fragment: AbstractFragment
    ) {
        // A null activity makes the whole call a no-op: no platform is created and no error is
        // sent.
        activity?.let {
            // A null, empty or whitespace-only pspId goes to the error branch.
            if (!pspId.isNullOrBlank()) {
                // The platform instance is not kept; its outcome reaches this class only through
                // payPalPlatformCallback.
                PayPalPaymentPlatform(
                    it,
                    fragment,
                    pspId,
                    payPalPlatformCallback
                )
            } else {
                // send is a suspending call, so it needs a coroutine even though this branch makes
                // no network request.
                viewModelScope.launch {
                    errorChannel.send(
                        ParkeonApiError(
                            "Unidentified payment system provider",
                            404,
                            2131953661
                        )
                    )
                }
            }
        }
    }

    private val payPalPlatformCallback = object : ThirdPartyPaymentCallBack {

        // Only this overload forwards to the error flow; the message-id overload, the order hooks
        // and onSuccess have empty bodies here.
        override fun onError(error: ParkeonApiError) {
            viewModelScope.launch {
                errorChannel.send(error)
            }
        }

        override fun onError(errorMessageId: Int, isTransactionError: Boolean) {
        }

        override fun beforeSendingOrderToThirdPartySdk() {}

        override fun afterSendingOrderToThirdPartySdk() {}

        override fun startEnqueryRequest() {}

        override fun onSuccess(orderConfirmation: ConfirmationModel) {
        }

        // The new method is saved first; only on success is PAYPAL published and the list
        // reloaded, so observers never see PAYPAL for a method that failed to save.
        override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
            viewModelScope.launch {
                when (val result = paymentMethodsRepository.addPaymentMethod(paymentMethodModel)) {
                    is HttpResult.Error -> {
                        errorChannel.send(result.parkeonApiError)
                    }

                    is HttpResult.Success -> {
                        // Setting value directly works because viewModelScope runs on the main
                        // dispatcher, and it happens before updatePaymentMethods starts its
                        // separate fetch.
                        paymentMethodTypeLiveData.value = PaymentMethodType.PAYPAL
                        updatePaymentMethods()
                    }
                }
            }
        }
    }

    /************************************************************************/
    /*                  HYPER SWITCH PSP INTEGRATION                        */
    /************************************************************************/
    /**
     * Create Obrilia acc
     */
    fun createHSPaymentAccount(method: DefaultPaymentMethod, callback: (PaymentMethodModel) -> Unit) {
        // This with block brings manageProgressbarVisibility into scope so it can be applied to
        // the Job that launch returns.
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // Without a current customer the coroutine ends silently: no request, no callback
                // and no error.
                val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return@launch
                val result = BaseRepository.safeApiCall {
                    Rest.createPaymentAccount(
                        PaymentMethodModel(
                            customerShortId = currentCustomer.customerShortId,
                            companyShortName = "obrilia",
                            paymentMethodData = PaymentMethodData(
                                currency = method.defaultCurrency,
                                psp = method.psp,
                                pspId = method.pspId,
                                isObrilia = true
                            )
                        )
                    )
                }
                // A Success whose data is null calls neither the callback nor the error channel.
                if (result is HttpResult.Success) {
                    result.data?.let {
                        callback(it)
                    }
                }
                if (result is HttpResult.Error) {
                    errorChannel.send(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Create Obrilia acc
     */
    fun createObriliaAcc(
        activity: AbstractActivity,
        clientSecret: String,
        publishedKey: String,
        pspId: String,
        logUrl: String?
    ) {
        // The platform gets no fragment and gets obriliaPlatformCallback, whose methods all have
        // empty bodies, so the only outcome seen here is the boolean passed to the createAcc
        // lambda.
        ObriliaPaymentPlatform(
            activity, null, pspId, obriliaPlatformCallback
        ).apply {

            // Only a true result publishes OBRILIA; false leaves the LiveData unchanged and
            // sends no error.
            createAcc(clientSecret, publishedKey, logUrl, false) {
                if (it) {
                    paymentMethodTypeLiveData.postValue(PaymentMethodType.OBRILIA)
                }
            }
        }
    }

    /**
     * callBack for obrilia payment platform
     */
    private val obriliaPlatformCallback = object : ThirdPartyPaymentCallBack {
        override fun startEnqueryRequest() {}

        override fun onError(
            error: ParkeonApiError
        ) {

        }

        override fun onError(errorMessageId: Int, isTransactionError: Boolean) {

        }

        override fun beforeSendingOrderToThirdPartySdk() {
        }

        override fun afterSendingOrderToThirdPartySdk() {
        }

        override fun onSuccess(orderConfirmation: ConfirmationModel) {

        }

        override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {}

    }

    /**
     * Delete payment method using uid
     */
    fun deletePaymentMethod(uid: String) {
        with(ProgressBarJobUtils) {
            viewModelScope.launch {
                // The two true flags are passed through as given; success reloads the list but
                // leaves addThirdPartyMethodResult unchanged.
                when (val result = BaseRepository.safeApiCall { Rest.deletePaymentAccount(uid, true, true) }) {
                    is HttpResult.Error -> {
                        errorChannel.send(result.parkeonApiError)
                    }

                    is HttpResult.Success -> {
                        updatePaymentMethods()
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * With no current customer nothing is launched and no error is sent; if this is called several
     * times quickly, each call starts its own fetch and the last one to finish sets the stored
     * list.
     */
    fun updatePaymentMethods() {
        flowbirdRepository.accountRepository.currentCustomer?.let { currentCustomer ->
            with(ProgressBarJobUtils) {
                viewModelScope.launch {
                    val result =
                        BaseRepository.safeApiCall { Rest.getPaymentMethodsSuspend(currentCustomer.customerId) }
                    when (result) {
                        is HttpResult.Error -> {
                            errorChannel.send(result.parkeonApiError)
                        }

                        is HttpResult.Success -> {
                            // The result is copied into a new ArrayList before it goes to the
                            // account repository.
                            flowbirdRepository.accountRepository.setPaymentMethods(ArrayList(result.data!!))
                        }
                    }
                }.manageProgressbarVisibility()
            }
        }
    }

    /**
     * get default payment method  from psp id
     */
    fun getPspData(pspId: String, callback: (MutableList<DefaultPaymentMethod>) -> Unit) {
        // Unlike the other requests, this launch is not wrapped with manageProgressbarVisibility.
        viewModelScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.getPspDetails(
                    pspId,
                    flowbirdRepository.accountRepository.currentCustomer!!
                )
            }
            if (result is HttpResult.Success) {
                // A null result list becomes an empty mutable list, so the callback still runs,
                // getting size 0 instead of nothing.
                callback(result.data.orEmpty().toMutableList())
            }
            // On failure the callback is never called, so callers only learn of the failure
            // through the error flow.
            if (result is HttpResult.Error) {
                errorChannel.send(result.parkeonApiError)
            }
        }
    }

}
