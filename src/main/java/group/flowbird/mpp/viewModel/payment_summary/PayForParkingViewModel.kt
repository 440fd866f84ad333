/*
 * Picks the payment method a parking order starts with, and drives payment through external
 * payment SDKs and the parking-order domain. The view model reads the order confirmation and the
 * stored payment methods from the account repository. It refreshes the stored methods, chooses a
 * default by ticket mode and method type, and publishes it through initialPaymentMethod; wallet
 * types first check readiness through callbacks. payViaThirdParty builds a
 * ThirdPartyPaymentPlatform for the chosen type and passes this view model as its callback, so
 * results come back into the LiveData fields. Arrive-parking and duplicate-ticket requests go
 * through ParkingInteractor and come back as one-shot channel events or as callError values.
 */
package group.flowbird.mpp.viewModel.payment_summary

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.alipay.AliPayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.fps.FPSPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayHelper
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.hyperswtich.ObriliaPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.octopus.OctopusPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.paypal.PayPalPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.unionpay.UnionPayPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.vipps.VippsPaymentPlatform
import group.flowbird.mpp.payment.thirdParties.wechatpay.WeChatPaymentPlatform
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ExpiryDateUtil
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import io.obrilia.paymentsession.PaymentMethod
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Every platform built in payViaThirdParty receives this instance as its
 * ThirdPartyPaymentCallBack, and the Obrilia helpers receive it too. Their success, error and
 * storePaymentMethod calls therefore land in the LiveData fields below. Most selection steps read
 * orderConfirmation from the account repository, so getInitialPaymentMethod assumes an order
 * confirmation has already been stored there.
 */
class PayForParkingViewModel @Inject constructor(
    internal val flowbirdRepository: FlowbirdRepository,
    private val dynamicUiParamsManager: DynamicUiParamsManager,
    private val paymentMethodsRep: PaymentMethodsRepository,
    private val countryRepository: CountryRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel(), ThirdPartyPaymentCallBack {

    /**
     * Filled once by the init block from countryRepository. getCountryData returns null until that
     * coroutine has finished.
     */
    private val countryData = MutableStateFlow<Country?>(null)

    /**
     * One-shot outcomes of the arrive-parking calls. ShowDuplicateTicketFound carries the pos,
     * vehicle, location and force flag that the screen needs to call initDuplicateTicketParking.
     */
    sealed interface ArriveParkingResult {
        object OrderCreated : ArriveParkingResult
        data class ShowDuplicateTicketFound(
            val pos: Pos,
            val vehicle: IdentifiedVehicle,
            val currentLocation: Location?,
            val isForce: Boolean
        ) : ArriveParkingResult
    }

    /**
     * BUFFERED capacity lets send inside viewModelScope go ahead while no collector is active, up
     * to the buffer size. receiveAsFlow hands each event to a single collector and does not replay
     * it, unlike the LiveData fields.
     */
    private val arriveParkingChannel: Channel<ArriveParkingResult> = Channel(Channel.BUFFERED)
    val arriveParkingResult: Flow<ArriveParkingResult> = arriveParkingChannel.receiveAsFlow()

    /**
     * Set by the payment-method fetch, by the parking-interactor results and by the
     * onError(ParkeonApiError) callback.
     */
    private val mutableCallError = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> get() = mutableCallError

    val initialPaymentMethod: LiveData<PaymentMethodModel> get() = mutableInitialPaymentMethod
    /**
     * Internal so other code in the module can write it. Inside the wallet readiness callbacks it
     * is written with postValue; elsewhere it is set with value from viewModelScope coroutines.
     */
    internal val mutableInitialPaymentMethod = MutableLiveData<PaymentMethodModel>()

    val onConfirmationRequestSuccess: LiveData<ConfirmationModel> get() = mutableConfirmationSuccess
    private val mutableConfirmationSuccess = MutableLiveData<ConfirmationModel>()

    /**
     * First is a message resource id and second tells whether it was a transaction error, as
     * passed to onError(Int, Boolean).
     */
    val onConfirmationRequestError: LiveData<Pair<Int, Boolean>> get() = mutableConfirmationError
    private val mutableConfirmationError = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * No code here writes it.
     */
    val displayMessage: LiveData<Int> get() = mutableDisplayMessage
    private val mutableDisplayMessage = MutableLiveData<Int>()

    /**
     * Set through setObriliaWaiter, which the ObriliaPaymentPlatform lambda calls.
     * recreatePaymentIntent clears it.
     */
    private var obriliaWaiterInternal: Boolean = false
    val isObriliaWaiter: Boolean
        get() = obriliaWaiterInternal

    /**
     * Replaced on every payViaThirdParty call, and set to null for a type with no platform, so it
     * holds only the latest attempt.
     */
    private var paymentPlatformInternal: ThirdPartyPaymentPlatform? = null
    val paymentPlatform: ThirdPartyPaymentPlatform?
        get() = paymentPlatformInternal

    /**
     * No caching: retrieveUiParams runs on every access, so each read sees the manager's current
     * parameters.
     */
    internal val uiParams: UiParams get() = dynamicUiParamsManager.retrieveUiParams()

    /**
     * Only resetHideHSCardView in this class writes it. The internal setter lets other module code
     * set it.
     */
    var isHideHSCardView: Boolean = false
        internal set

    /**
     * The fetch runs once per view model instance. Its job is passed to
     * manageProgressbarVisibility like the other launches here.
     */
    init {
        viewModelScope.launch {
            countryData.value = countryRepository.getCountry()
        }.manageProgressbarVisibility()
    }

    /**
     * Does nothing when the order has no Google Pay method. Otherwise GooglePayHelper reports
     * readiness asynchronously. When ready, the stored model is posted if there is one, else a
     * model is built from the order's method; when not ready, the stored model is posted even if
     * it is null.
     */
    internal fun checkGooglePayAvailability(
        abstractActivity: AbstractActivity, ticketMode: TicketMode,
        googlePaymentMethod: PaymentMethodInterface?,
        paymentMethodModel: PaymentMethodModel?,
    ) {
        googlePaymentMethod?.also {
            GooglePayHelper.checkIsReadyToPayTask(abstractActivity, it) { isReadyToPay: Boolean ->
                ticketMode.isCardChangeEnabled = (!isReadyToPay || paymentMethodModel == null)
                if (isReadyToPay) {
                    // without a stored wallet, build one from the Google Pay method of the order
                    val walletJson = it as? PaymentMethodJson
                    val confirmation = orderConfirmation
                    mutableInitialPaymentMethod.postValue(
                        paymentMethodModel ?: if (walletJson != null && confirmation != null) {
                            // The customer id falls back to an empty string when no customer is
                            // logged in.
                            PaymentMethodModel.create(
                                flowbirdRepository.accountRepository.currentCustomer?.customerId
                                    ?: "",
                                confirmation, walletJson, ticketMode, PaymentMethodType.GOOGLE_PAY.type
                            )
                        } else {
                            null
                        }
                    )
                } else {
                    mutableInitialPaymentMethod.postValue(paymentMethodModel)
                }
            }
        }
    }

    /**
     * Unlike the Google Pay check, readiness here ignores the stored paymentMethodModel and builds
     * a new model from the order's method. If that method is not a PaymentMethodJson or there is
     * no confirmation, nothing is posted at all.
     */
    private fun checkSamsungPayAvailability(
        abstractActivity: AbstractActivity, ticketMode: TicketMode,
        samsungPaymentMethod: PaymentMethodInterface?,
        paymentMethodModel: PaymentMethodModel?,
    ) {
        samsungPaymentMethod?.also {
            // The method's merchantId is used as the service id for the client.
            val serviceId = it.merchantId!!
            val paymentClientManager =
                SamsungPayHelper.getSamsungPayClient(abstractActivity, serviceId)
            // A non-ready status in onSuccess and any onFail both re-enable card change and post
            // the stored model, which may be null.
            paymentClientManager.getSamsungPayStatus(object : StatusListener {
                override fun onSuccess(status: Int, bundle: Bundle) {
                    if (status == SamsungPay.SPAY_READY) {
                        ticketMode.isCardChangeEnabled = false
                        val walletJson = it as? PaymentMethodJson
                        val confirmation = orderConfirmation
                        if (walletJson != null && confirmation != null) {
                            mutableInitialPaymentMethod.postValue(
                                PaymentMethodModel.create(
                                    flowbirdRepository.accountRepository.currentCustomer?.customerId
                                        ?: "",
                                    confirmation, walletJson, ticketMode, PaymentMethodType.SAMSUNG_PAY.type
                                )
                            )
                        }
                    } else {
                        ticketMode.isCardChangeEnabled = true
                        mutableInitialPaymentMethod.postValue(paymentMethodModel)
                    }
                }

                override fun onFail(errorCode: Int, bundle: Bundle) {
                    ticketMode.isCardChangeEnabled = true
                    mutableInitialPaymentMethod.postValue(paymentMethodModel)
                }
            })
        }
    }

    /**
     * Builds an ePurse model from the first payment method of the order, with no ticket mode, for
     * a customer who has a login. It returns null when there is no login, no confirmation or no
     * method list.
     */
    private val createEPursePaymentMethod: PaymentMethodModel?
        get() {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            if (customer != null && customer.login != null) {
                val paymentMethodJson = orderConfirmation?.paymentMethods?.first() ?: return null
                val customerId = flowbirdRepository.accountRepository.currentCustomer?.customerId
                return PaymentMethodModel.create(
                    customerId ?: "", orderConfirmation!!, paymentMethodJson, null, "ePurse"
                )
            }
            return null
        }
    /**
     * Read from the account repository on every access, so two reads in one method can see
     * different confirmations if the repository changes in between.
     */
    internal val orderConfirmation: ConfirmationModel?
        get() = flowbirdRepository.accountRepository.orderConfirmation

    /**
     * Takes the order's first method flagged isEPurse and returns the stored method with the same
     * uid. It compares uid only, not data.mppUid. It returns null when the order is not an
     * OrderConfirmationJson, has no ePurse method, or no stored method matches.
     */
    private val findEPursePaymentMethod: PaymentMethodModel?
        get() {
            val paymentMethods = flowbirdRepository.accountRepository.paymentMethods
            val ePurseMethod =
                (orderConfirmation as? OrderConfirmationJson)?.paymentMethods?.firstOrNull {
                    it.isEPurse
                } ?: return null
            val eMaintainPaymentMethod = paymentMethods?.firstOrNull {
                it.uid == ePurseMethod.uid
            } ?: return null
            return eMaintainPaymentMethod
        }

    /**
     * Precedence: a non-empty preferred method from the last ticket, then ePurse for ePurse-only
     * orders, then the stored default if the order offers it, then the first stored method the
     * order offers. Example: stored A (default, uid a1) and B (uid b1), order offers only b1: A
     * fails the check, so B is returned.
     */
    private fun resolveDefaultPaymentMethod(): PaymentMethodModel? {
        val lastTicketJson =
            (orderConfirmation as? OrderConfirmationJson)?.lastParkingTicketResponse
        val preferredPaymentMethod = lastTicketJson?.preferredPaymentMethod

        val currentOrderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
        val availablePaymentMethods = currentOrderConfirmation?.paymentMethods

        val paymentMethods = flowbirdRepository.accountRepository.paymentMethods
        // The default is the stored method flagged isDefault, else the first stored method. It is
        // null when none are stored.
        val defaultPaymentMethod = paymentMethods?.find { pm -> pm.isDefault }
            ?: paymentMethods?.firstOrNull()

        // Once a preference exists, its result is final even when it is null; the later steps are
        // not tried.
        if (preferredPaymentMethod.isNotNullOrEmpty()) {
            return resolvePreferredPaymentMethod(preferredPaymentMethod, defaultPaymentMethod)
        }

        // Returns the stored ePurse method, or else a fresh one from createEPursePaymentMethod,
        // without checking cancellation.
        if (isEPurseOnly) {
            return findEPursePaymentMethod ?: createEPursePaymentMethod
        }

        // Stored models may carry the order-side uid in data.mppUid, so that is compared first and
        // uid is the fallback.
        val expectedUid = defaultPaymentMethod?.data?.mppUid ?: defaultPaymentMethod?.uid
        val isDefaultValid =
            availablePaymentMethods?.any { it.uid == expectedUid } ?: false
        if (defaultPaymentMethod != null && isDefaultValid) {
            return defaultPaymentMethod
        }

        // first stored payment method that the order also offers
        val fallbackPaymentMethods = paymentMethods?.firstOrNull { pm ->
            availablePaymentMethods?.any { mb ->
                mb.uid == (pm.data.mppUid ?: pm.uid)
            } ?: false
        }

        return fallbackPaymentMethods
    }

    /**
     * Only the EPURSE preference is matched by name. Any other preference value resolves to the
     * default method. Each candidate is rejected when its data has a cancellationDate.
     */
    private fun resolvePreferredPaymentMethod(
        preferredPaymentMethod: String?,
        defaultPaymentMethod: PaymentMethodModel?
    ): PaymentMethodModel? {
        val preferredEPursePm = findEPursePaymentMethod?.takeIf {
            preferredPaymentMethod == PaymentMethodType.EPURSE.type &&
                    it.data.cancellationDate == null
        }
        if (preferredEPursePm != null) return preferredEPursePm

        return defaultPaymentMethod?.takeIf { it.data.cancellationDate == null }
    }

    /**
     * True only when branding enables ePurse and the order lists fewer than two payment modes, one
     * of which is EPURSE. Example: [EPURSE] gives true; [EPURSE, BANK_CARD] gives false; an empty
     * list gives false.
     */
    val isEPurseOnly: Boolean
        get() {
            val confirmation =
                orderConfirmation as? OrderConfirmationJson ?: return false
            return (uiParams.isEPurseEnabled &&
                    confirmation.paymentModes.size < 2 &&
                    confirmation.paymentModes.contains(PaymentMethodType.EPURSE))
        }

    /**
     * Combines the PSP fields of the order's method with the card details from the SDK card. The
     * scheme is lowercased with Locale.ROOT so the result does not depend on the device language,
     * and the expiry is converted by ExpiryDateUtil.
     */
    internal fun createCardPaymentMethod(
        customerId: String?,
        paymentMethod: PaymentMethodJson,
        card: PaymentMethod.Card
    ): PaymentMethodModel {
        return PaymentMethodModel(
            type = PaymentMethodType.BANK_CARD.toString(),
            label = card.name,
            data = PaymentMethodData(
                psp = paymentMethod.psp,
                pspName = paymentMethod.pspName,
                method = card.cardScheme.lowercase(Locale.ROOT),
                expirationDate = ExpiryDateUtil.convertToExpiryDate(card.expiryDate),
                pan = card.cardNumber,
            ),
            customerId = customerId,
        )
    }

    /**
     * Picks the payment method whose method matches [type] (case-insensitive),
     * else the default one, else the first one.
     */
    private fun findPaymentMethodByType(
        paymentMeans: List<PaymentMethodJson>?,
        type: String?
    ): PaymentMethodJson? {
        // Both sides are lowercased, so "GooglePay" and "googlepay" match. A null type matches a
        // method whose method field is also null.
        paymentMeans?.firstOrNull {
            it.method?.lowercase(Locale.ROOT) == type?.lowercase(Locale.ROOT)
        }?.let { return it }
        // A null list gives null; a non-empty list always yields at least its first element.
        return paymentMeans?.firstOrNull { it.isDefault } ?: paymentMeans?.firstOrNull()
    }

    ///////// Hyper Switch SDK

    private fun launchObriliaPayment(
        abstractActivity: AbstractActivity, ticketMode: TicketMode,
        paymentMethodInterface: PaymentMethodInterface?,
        paymentMethodModel: PaymentMethodModel?
    ) {
        // A customer with no login is passed on with an empty login.
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val login = customer?.login ?: ""
        (orderConfirmation as? OrderConfirmationJson)?.paymentMethods?.also { mpaymentMethods ->
            mpaymentMethods.firstOrNull {
                // Only the first Obrilia method of the order is used. With none, or when the
                // order is not an OrderConfirmationJson, nothing is launched and no initial method
                // is posted.
                PaymentMethodType.findByPSP(it.psp) == PaymentMethodType.OBRILIA
            }?.also { method ->
                viewModelScope.launch {
                    // The order's Obrilia method is passed with its pspName, or an empty name, and
                    // this view model as callback. The job is passed to
                    // manageProgressbarVisibility.
                    loadLastUsedPaymentMethod(
                        abstractActivity, method.pspName ?: "", this@PayForParkingViewModel,
                        login, method, ticketMode, paymentMethodInterface, paymentMethodModel
                    )
                }.manageProgressbarVisibility()
            }
        }
    }

    /**
     * Called from the callback that payViaThirdParty hands to ObriliaPaymentPlatform. Setting
     * false also recreates the payment intent, which clears the flag again.
     */
    internal fun setObriliaWaiter(obriliaWaiter: Boolean) {
        obriliaWaiterInternal = obriliaWaiter
        if (!obriliaWaiter) {
            recreatePaymentIntent()
        }
    }

    /**
     * Returns without doing anything when the fragment has no activity or no pspId is given.
     * onHideCardView is passed through to showPaymentSheet unchanged.
     */
    fun choosePaymentMethodHS(
        fragment: AbstractFragment,
        isForceAntiDuplicate: Boolean,
        pspId: String? = null,
        onHideCardView: Boolean.() -> Unit
    ) {
        val activity: AbstractActivity = fragment.activity as AbstractActivity? ?: return
        pspId ?: return
        viewModelScope.launch {
            showPaymentSheet(
                activity, pspId,
                this@PayForParkingViewModel, isForceAntiDuplicate, onHideCardView
            )
        }
    }

    /**
     * The waiter flag is cleared even when nothing is launched. A new intent is only requested
     * when the confirmation is an OrderConfirmationJson with an orderId.
     */
    fun recreatePaymentIntent() {
        obriliaWaiterInternal = false
        val orderConfirmation = orderConfirmation as? OrderConfirmationJson
        val orderId = orderConfirmation?.orderId
        orderId?.also {
            viewModelScope.launch {
                recreatePaymentIntentJob(
                    orderId,
                    this@PayForParkingViewModel
                )
            }.manageProgressbarVisibility()
        }
    }

    fun resetHideHSCardView() {
        isHideHSCardView = false
    }

    //////// THIRD PARTIES

    fun getCountryData(): Country? = countryData.value

    /**
     * Callback from the payment platforms. It uses setValue, so it must be called on the main
     * thread.
     */
    override fun storePaymentMethod(paymentMethodModel: PaymentMethodModel) {
        mutableInitialPaymentMethod.value = paymentMethodModel
    }

    /**
     * Skips guests entirely. It fetches the stored methods, caches them in the account repository,
     * and then chooses the order's default method from the first and last transactions. Depending
     * on the method type and ticket mode, it posts a model, starts a wallet readiness check, or
     * starts the Obrilia flow. A failed fetch sets callError instead.
     */
    fun getInitialPaymentMethod(activity: AbstractActivity, ticketMode: TicketMode) {
        viewModelScope.launch {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            if (customer == null || customer.login == null) return@launch
            val response = paymentMethodsRep.requestPaymentMethods()
            if (response is HttpResult.Success) {
                // A Success result is assumed to carry data. The list is stored before any
                // resolution step because resolveDefaultPaymentMethod and findEPursePaymentMethod
                // read it from the repository.
                val paymentMethods: ArrayList<PaymentMethodModel> = ArrayList(
                    response.data!!
                )
                flowbirdRepository.accountRepository.setPaymentMethods(paymentMethods)
                val lastTransaction = orderConfirmation?.lastConfirmedTransaction
                val firstTransaction = orderConfirmation?.firstTransaction
                // An unknown or missing method on the first transaction maps to BANK_CARD.
                // isFirstTransactionWallet also needs a non-null method, so that BANK_CARD
                // fallback can never count as a wallet.
                val paymentMethodType = PaymentMethodType.findByPSP(firstTransaction?.method) ?: PaymentMethodType.BANK_CARD
                val paymentMethodTypeString = paymentMethodType.clsValue
                val isFirstTransactionWallet = firstTransaction?.method != null &&
                        (paymentMethodTypeString == "nativeWallet" || paymentMethodTypeString == "wallet")

                // Methods with status "missing_token" are kept out of the normal choice. They are
                // handled separately through missingToken.
                val validPaymentMethods = orderConfirmation
                    ?.paymentMethods
                    ?.filter { it.status != "missing_token" }
                // Example: last transaction uid u2 and valid methods [u1 default, u2] give u2;
                // with no last transaction, u1; with an empty list, null. The EXTEND wallet branch
                // searches the full list, including missing-token methods.
                val defaultPaymentMethod: PaymentMethodJson? = when {
                    // EXTEND mode with wallet transactions - always find based on payment method type from transactions
                    ticketMode == TicketMode.EXTEND && isFirstTransactionWallet -> findPaymentMethodByType(orderConfirmation?.paymentMethods, firstTransaction?.method)
                    else -> {
                        // prioritize last used then default then first
                        validPaymentMethods?.let { methods ->
                            lastTransaction?.uid?.let { lastUsedUid ->
                                methods.find { it.uid == lastUsedUid }
                            } ?:
                            methods.find { it.isDefault } ?:
                            methods.firstOrNull()
                        }
                    }
                }
                // for missing token cases
                val missingToken = orderConfirmation?.paymentMethods?.firstOrNull {
                    // This is the first missing-token method whose class equals the first
                    // transaction's method. It serves as the last type fallback and as the source
                    // of the PayPal extension model.
                    it.status == "missing_token" && it.paymentMethodClass == firstTransaction?.method
                }

                // For EXTEND mode with wallet transactions, find based on payment method type, otherwise match by UID
                val defaultPaymentMethodModel = when {
                    // For EXTEND with a wallet transaction, the stored model is matched on
                    // data.method. Otherwise it is matched on the order method's uid against
                    // (mppUid ?: uid), because the elvis operator binds tighter than ==.
                    ticketMode == TicketMode.EXTEND && isFirstTransactionWallet -> paymentMethods.find { it.data.method == firstTransaction?.method }
                    else -> defaultPaymentMethod?.uid?.let { uid ->
                        paymentMethods.find { it.data.mppUid ?: it.uid == uid }
                    }
                }

                // Each source is tried in turn: the default's psp, then its type, then the
                // missing-token method's type. When none is recognised, the result is BANK_CARD.
                val defaultPaymentMethodType: PaymentMethodType =
                    PaymentMethodType.findByPSP(defaultPaymentMethod?.psp)
                        ?: PaymentMethodType.findByPSP(defaultPaymentMethod?.type)
                        ?: PaymentMethodType.findByPSP(missingToken?.type)
                        ?: PaymentMethodType.BANK_CARD

                // These six types get mode-specific handling. Every other type builds its model
                // straight from the order's method in initThirdPartyPaymentMethodModel.
                when (defaultPaymentMethodType) {
                    PaymentMethodType.SAMSUNG_PAY,
                    PaymentMethodType.GOOGLE_PAY,
                    PaymentMethodType.PAYPAL,
                    PaymentMethodType.BANK_CARD,
                    PaymentMethodType.EPURSE,
                    PaymentMethodType.OBRILIA -> {


                        when (ticketMode) {
                            // On STOP, the non-wallet types, Obrilia included, post the
                            // matched stored model directly with card change disabled. No
                            // Obrilia flow is launched here.
                            TicketMode.STOP -> {
                                // fetch default payment
                                when (defaultPaymentMethodType) {
                                    PaymentMethodType.SAMSUNG_PAY ->
                                        checkSamsungPayAvailability(
                                            activity, ticketMode, defaultPaymentMethod,
                                            defaultPaymentMethodModel
                                        )

                                    PaymentMethodType.GOOGLE_PAY ->
                                        checkGooglePayAvailability(
                                            activity, ticketMode, defaultPaymentMethod,
                                            defaultPaymentMethodModel
                                        )
                                    else -> {
                                        ticketMode.isCardChangeEnabled = false
                                        mutableInitialPaymentMethod.value =
                                            defaultPaymentMethodModel
                                    }
                                }
                            }

                            // On EXTEND, wallets run their readiness checks, PayPal relies on a
                            // missing-token method, and the remaining types depend on whether a
                            // stored model matched.
                            TicketMode.EXTEND ->
                                when (defaultPaymentMethodType) {
                                    PaymentMethodType.SAMSUNG_PAY ->
                                        checkSamsungPayAvailability(
                                            activity, ticketMode, defaultPaymentMethod,
                                            defaultPaymentMethodModel
                                        )

                                    PaymentMethodType.GOOGLE_PAY ->
                                        checkGooglePayAvailability(
                                            activity, ticketMode, defaultPaymentMethod,
                                            defaultPaymentMethodModel
                                        )

                                    // When there is no missing-token method, nothing is posted and
                                    // isCardChangeEnabled is left unchanged.
                                    PaymentMethodType.PAYPAL ->
                                        missingToken?.also { missingTokenMethod ->
                                            val customerId =
                                                flowbirdRepository.accountRepository.currentCustomer?.customerId
                                                    ?: ""
                                            mutableInitialPaymentMethod.value =
                                                PaymentMethodModel.create(
                                                    customerId,
                                                    orderConfirmation!!,
                                                    missingTokenMethod,
                                                    ticketMode,
                                                    defaultPaymentMethodType.type
                                                )
                                        }

                                    else -> {
                                        // With a matched stored model, card change on extension
                                        // follows the branding flag. Without one, card change is
                                        // enabled and the choice falls back to
                                        // resolveDefaultPaymentMethod, which may post null.
                                        if (defaultPaymentMethodModel != null) {
                                            ticketMode.isCardChangeEnabled = (
                                                uiParams.isChangeCardOnExtensionEnabled
                                            )
                                            // The OBRILIA type is handled by launchObriliaPayment
                                            // in both branches, so no model is posted here.
                                            if (defaultPaymentMethodType == PaymentMethodType.OBRILIA) {
                                                launchObriliaPayment(
                                                    activity, ticketMode, defaultPaymentMethod,
                                                    defaultPaymentMethodModel
                                                )
                                            } else {
                                                mutableInitialPaymentMethod.value =
                                                    defaultPaymentMethodModel
                                            }
                                      } else {
                                            ticketMode.isCardChangeEnabled = true
                                            if (defaultPaymentMethodType == PaymentMethodType.OBRILIA) {
                                                launchObriliaPayment(
                                                    activity, ticketMode, defaultPaymentMethod,
                                                    defaultPaymentMethodModel
                                                )
                                            } else {
                                                mutableInitialPaymentMethod.value =
                                                    resolveDefaultPaymentMethod()
                                            }
                                        }
                                    }
                                }
                            else -> {
                                // Modes other than STOP and EXTEND ignore the default computed
                                // above. Obrilia still launches its own flow.
                                if (defaultPaymentMethodType == PaymentMethodType.OBRILIA) {
                                    launchObriliaPayment(
                                        activity, ticketMode, defaultPaymentMethod,
                                        defaultPaymentMethodModel
                                    )
                                } else {
                                    mutableInitialPaymentMethod.value =
                                        resolveDefaultPaymentMethod()
                                }
                            }
                        }
                    }

                    else -> initThirdPartyPaymentMethodModel(defaultPaymentMethodType, ticketMode)
                }
            } else if (response is HttpResult.Error) {
                // An Error result carries its own API error. Any other non-success result gets the
                // default error.
                mutableCallError.value = response.parkeonApiError
            } else {
                mutableCallError.value = ParkeonApiError.defaultError
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Wallet and PayPal types match against each order method's type; all other types match
     * against its psp. Unrecognised values count as BANK_CARD, so a call with BANK_CARD takes the
     * first order method whose psp is unrecognised or is the bank card. Nothing is posted when
     * there is no confirmation, no method list or no match.
     */
    fun initThirdPartyPaymentMethodModel(
        paymentMethodType: PaymentMethodType, ticketMode: TicketMode
    ) {
        val orderConfirmation = orderConfirmation ?: return
        orderConfirmation.paymentMethods?.also { paymentMethods ->
            val paymentMethodJson = paymentMethods.find { pm ->
                val paymentMethodTypeString = when (paymentMethodType) {
                    PaymentMethodType.SAMSUNG_PAY -> pm.type
                    PaymentMethodType.GOOGLE_PAY -> pm.type
                    PaymentMethodType.PAYPAL -> pm.type
                    else -> pm.psp
                }
                (PaymentMethodType.findByPSP(paymentMethodTypeString)
                    ?: PaymentMethodType.BANK_CARD) == paymentMethodType
            }
            paymentMethodJson?.also { pmj ->
                val customerId =
                    flowbirdRepository.accountRepository.currentCustomer?.customerId ?: ""
                mutableInitialPaymentMethod.value =
                    PaymentMethodModel.create(
                        customerId, orderConfirmation,
                        pmj, ticketMode,
                        paymentMethodType.type
                    )
            }
        }
    }

    /**
     * Only GoToArriveParking and ShowError are mapped. Every other result, including a second
     * duplicate-ticket result, becomes an empty ParkeonApiError.
     */
    fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        forcedVehicleCreation: Boolean
    ) {
        viewModelScope.launch {
            when (val result = parkingInteractor.initDuplicateTicketParking(
                pos,
                vehicle,
                currentLocation,
                forcedVehicleCreation
            )) {
                is ParkingOrderResult.GoToArriveParking -> {
                    // send can suspend when the buffer is full; it runs inside viewModelScope, so
                    // it ends if the view model is cleared.
                    arriveParkingChannel.send(ArriveParkingResult.OrderCreated)
                }

                is ParkingOrderResult.ShowError -> {
                    mutableCallError.value = result.parkeonApiError
                }

                else -> {
                    mutableCallError.value = ParkeonApiError()
                }
            }
        }.manageProgressbarVisibility()
    }

    /**
     * No location is passed here. A duplicate-ticket result forwards the location carried in the
     * result, for the follow-up call to initDuplicateTicketParking.
     */
    fun initArriveParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        forcedVehicleCreation: Boolean
    ) {
        viewModelScope.launch {
            when (val result = parkingInteractor.initArriveParking(
                pos,
                vehicle,
                null,
                forcedVehicleCreation
            )) {
                is ParkingOrderResult.GoToArriveParking -> {
                    arriveParkingChannel.send(ArriveParkingResult.OrderCreated)
                }

                is ParkingOrderResult.ShowDuplicateTicketFound -> {
                    arriveParkingChannel.send(
                        ArriveParkingResult.ShowDuplicateTicketFound(
                            result.pos,
                            result.vehicle,
                            result.currentLocation,
                            result.isForce
                        )
                    )
                }

                is ParkingOrderResult.ShowError -> {
                    mutableCallError.value = result.parkeonApiError
                }

                is ParkingOrderResult.ShowErrorWording -> {
                    // Wording errors and creation-expired errors are both rebuilt into a
                    // ParkeonApiError from the error's message, code and messageId.
                    mutableCallError.value =
                        ParkeonApiError(
                            result.error.message,
                            result.error.code,
                            result.error.messageId
                        )
                }

                is ParkingOrderResult.ShowCreationExpiredError -> {
                    mutableCallError.value =
                        ParkeonApiError(
                            result.error.message,
                            result.error.code,
                            result.error.messageId
                        )
                }

                else -> {
                    mutableCallError.value = ParkeonApiError()
                }
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Platform callback for API errors. It shares callError with the fetch and parking paths, so
     * observers cannot tell these sources apart.
     */
    override fun onError(error: ParkeonApiError) {
        mutableCallError.value = error
    }

    /**
     * Platform callback for confirmation failures. It goes to onConfirmationRequestError rather
     * than callError.
     */
    override fun onError(errorMessageId: Int, isTransactionError: Boolean) {
        mutableConfirmationError.value = Pair(errorMessageId, isTransactionError)
    }

    /**
     * Platform callback after the order is confirmed. It publishes the confirmation model it
     * receives.
     */
    override fun onSuccess(orderConfirmation: ConfirmationModel) {
        mutableConfirmationSuccess.value = orderConfirmation
        println("heap dump (check if PayPalPaymentPlatform were collected)")
    }

    override fun startEnqueryRequest() {

    }

    override fun beforeSendingOrderToThirdPartySdk() {

    }

    override fun afterSendingOrderToThirdPartySdk() {

    }

    /**
     * The gateway id comes from the stored model's pspId, else from the pspId argument. The call
     * returns without effect when there is neither, or when the fragment has no activity.
     */
    fun payViaThirdParty(
        fragment: AbstractFragment,
        getPaymentPlatformResult: WeakReference<ActivityResultLauncher<Intent>>,
        paymentMethodModel: PaymentMethodModel?,
        paymentMethodType: PaymentMethodType,
        isForceAntiDuplicate: Boolean,
        pspId: String? = null,
    ) {
        val paypalGateWay = paymentMethodModel?.data?.pspId ?: pspId ?: return
        val activity: AbstractActivity = fragment.activity as AbstractActivity? ?: return
        // Each call replaces the previous platform. Only some platforms receive the result
        // launcher, and the Vipps platform gets no gateway id. Types without a branch set the
        // platform to null, so the call returns at the read below.
        paymentPlatformInternal = when (paymentMethodType) {
            PaymentMethodType.SAMSUNG_PAY -> SamsungPaymentPlatform(
                activity, paypalGateWay,
                this,
            )
            PaymentMethodType.GOOGLE_PAY -> GooglePayPaymentPlatform(
                activity, paypalGateWay,
                this,
            )
            PaymentMethodType.PAYPAL -> PayPalPaymentPlatform(
                activity, fragment, paypalGateWay, this,
            )
            PaymentMethodType.SWISH -> SwishPaymentPlatform(
                activity, paypalGateWay,
                this,
            )
            PaymentMethodType.OCTOPUS -> OctopusPaymentPlatform(
                activity, paypalGateWay,
                getPaymentPlatformResult, this,
            )
            PaymentMethodType.ALIPAY -> AliPayPaymentPlatform(activity, paypalGateWay, this)
            PaymentMethodType.UPOP -> UnionPayPaymentPlatform(
                activity, paypalGateWay,
                getPaymentPlatformResult, this,
            )
            PaymentMethodType.WECHATPAY -> WeChatPaymentPlatform(
                activity, paypalGateWay,
                this,
            )
            PaymentMethodType.FPS -> FPSPaymentPlatform(
                activity, paypalGateWay, getPaymentPlatformResult,
                this,
            )
            PaymentMethodType.VIPPS -> VippsPaymentPlatform(
                activity,
                getPaymentPlatformResult, this,
            )

            // The lambda forwards the platform's flag to setObriliaWaiter; false recreates the
            // payment intent.
            PaymentMethodType.OBRILIA -> ObriliaPaymentPlatform(
                activity, fragment, paypalGateWay, this,
                { hideHSCardView2 -> setObriliaWaiter(hideHSCardView2) },
            )

            else -> null
        }
        // Read back through the property, so the platform just assigned is the one used.
        val thirdPartyPaymentPlatform = paymentPlatform ?: return
        if (thirdPartyPaymentPlatform.checkIfAppInstalled) {
            // The message is translated before the installation check and is only used when the
            // store is opened by package name.
            val messageIfNotInstalled: String? =
                thirdPartyPaymentPlatform.messageIdIfAppNotInstalled?.let {
                    activity.getTranslatedString(it)
                }
            if (!activity.checkThirdPartyAppInstalled(thirdPartyPaymentPlatform.packageName)) {
                val fallBackStoreUrl =
                    thirdPartyPaymentPlatform.fallbackLinkIfAppNotInstalled
                // A fallback link opens in a viewer and is tracked as an event. Otherwise the
                // store is opened for the platform's package when it has one. Either way, payment
                // does not start.
                if (fallBackStoreUrl != null) {
                    // example for VIPPS
                    val fallbackIntent = Intent(Intent.ACTION_VIEW)
                    fallbackIntent.data = Uri.parse(fallBackStoreUrl)
                    activity.startActivity(fallbackIntent)
                    activity.trackEvent(
                        activity.getString(
                            R.string.amplitude_vipps_redirect_to_store_library_event
                        ),
                        null
                    )
                } else {
                    thirdPartyPaymentPlatform.packageName?.also {
                        activity.openStoreIfAppNotInstalled(it, messageIfNotInstalled)
                    }
                }
                return
            } else {
                // Installed apps, and platforms that need no app, take the same path:
                // thirdPartyPayment runs in viewModelScope with the anti-duplicate flag, and its
                // job is passed to manageProgressbarVisibility.
                viewModelScope.launch {
                    thirdPartyPayment(
                        thirdPartyPaymentPlatform, isForceAntiDuplicate
                    )
                }.manageProgressbarVisibility()
            }
        } else {
            viewModelScope.launch {
                thirdPartyPayment(
                    thirdPartyPaymentPlatform, isForceAntiDuplicate
                )
            }.manageProgressbarVisibility()
        }
    }
}
