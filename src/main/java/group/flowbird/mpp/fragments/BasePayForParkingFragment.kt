/*
 * An abstract Android fragment for the payment step of a parking order. It keeps the selected
 * payment method, works out whether this order needs a payment, draws the payment method card and
 * styles the purchase button to match. A click on that button ends in one of three places: the
 * add-payment-method flow, a third-party payment through the view model, or the subclass's
 * performPayment. View model LiveData, app notifications and three activity-result launchers all
 * feed the paymentMethodModel setter, which redraws the card and recomputes the total. Each new
 * total is pushed through amountSubject, whose subscriber shows or hides the payment container.
 * The order confirmation and the customer are not stored here; both are read from and written to
 * flowbirdRepository.accountRepository. onViewCreated fixes the call order: it attaches the
 * observers first, then reads the arguments, then computes the total, and only at the end asks for
 * an initial payment method.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.dialogs.DayCardWarningDialog
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentMethodType.BANK_CARD
import group.flowbird.mpp.model.models.PaymentMethodType.Companion.findByPSP
import group.flowbird.mpp.model.models.PaymentMethodType.Companion.findForPaymentMethod
import group.flowbird.mpp.model.models.PaymentMethodType.EPURSE
import group.flowbird.mpp.model.models.PaymentMethodType.GOOGLE_PAY
import group.flowbird.mpp.model.models.PaymentMethodType.PAYPAL
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.model.order.json.RedirectModelJson
import group.flowbird.mpp.model.order.json.ticketResponse
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.PushAlert
import group.flowbird.mpp.rest.SmsAlert
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.ExpiryDateUtil
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.SafeStringFormat
import group.flowbird.mpp.utils.formatExpiryDate
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference
import java.time.ZoneId
import java.util.Calendar
import java.util.Currency
import kotlinx.coroutines.launch

/**
 * Subclasses supply the button label and binding plus initTotalAmount, performPayment and
 * prepareOrderConfirmation, and this class decides when to call each of them. The two constructors
 * only choose the analytics screen name reported through trackScreenNameResId.
 */
abstract class BasePayForParkingFragment : HeaderAbstractFragment {

    /**
     * The view model is scoped to this fragment and built by the viewModelFactory inherited from
     * the base fragment.
     */
    val viewModel: PayForParkingViewModel by viewModels { viewModelFactory }
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Every assignment redraws the payment card and recomputes the total, including assigning
     * null. So clearing the selection on a removal notification immediately swaps in the empty
     * placeholder.
     */
    var paymentMethodModel: PaymentMethodModel? = null
        set(value) {
            field = value
            updateCreditCardView()
            updateTotalAmount()
        }
    /**
     * A PublishSubject replays nothing, so only totals set after onViewCreated subscribes affect
     * the container's visibility.
     */
    private val amountSubject: Subject<Float> = PublishSubject.create()
    /**
     * Both the getter and the setter go through accountRepository.currentCustomer, so this
     * property always reflects the repository's customer rather than a value captured by this
     * fragment.
     */
    var customer: CustomerModel? = flowbirdRepository.accountRepository.currentCustomer
        get() = flowbirdRepository.accountRepository.currentCustomer
        set(value) {
            flowbirdRepository.accountRepository.currentCustomer = value
            field = flowbirdRepository.accountRepository.currentCustomer
        }
    /**
     * Defaults to CREATE. readFragmentArguments switches it to EXTEND when the extend argument is
     * present, and isFreeTransaction, updateBuyButtonStyle and isEPurseInsufficientForTicket all
     * branch on it.
     */
    open var ticketMode: TicketMode = TicketMode.CREATE
    var reminderDelay: String? = null
    /**
     * Each assignment is also emitted on amountSubject, which makes the container's visibility
     * follow every change to the total.
     */
    var totalAmount = 0f
        set(value) {
            field = value
            amountSubject.onNext(value)
        }
    /**
     * updateTotalAmount resets this to 0 before calling initTotalAmount, which may set it, and
     * then adds it to the total afterwards.
     */
    var addAmount: Float = 0f
    private var paymentSubscription: Disposable? = null
    /**
     * Read from uiParams when the fragment is constructed; subclasses may override it with their
     * own colour.
     */
    open val purchaseButtonColor: Int = uiParams.primary100
    private var paymentMethodContainer: ViewGroup? = null
    private var screenNameResId: Int? = null
    override val trackScreenNameResId: Int? get() = screenNameResId
    /**
     * Filled from the fragment arguments (false when the key is absent) and passed unchanged to
     * choosePaymentMethodHS and payViaThirdParty.
     */
    var isForceAntiDuplicate: Boolean = false

    /**
     * There is no backing field: reads and writes go straight to
     * accountRepository.orderConfirmation. A confirmation replaced elsewhere is therefore seen
     * here on the next read.
     */
    var orderConfirmation: ConfirmationModel?
        get() = flowbirdRepository.accountRepository.orderConfirmation
        set(value) {
            flowbirdRepository.accountRepository.orderConfirmation = value
        }

    /**
     * The no-argument constructor reports the generic payment-method screen name; Android needs
     * such a constructor to recreate fragments.
     */
    constructor() : this(R.string.analytics_screen_payment_method)

    /**
     * A null id leaves trackScreenNameResId null.
     */
    constructor(trackScreenNameResId: Int?) : super() {
        screenNameResId = trackScreenNameResId
    }

    /**
     * All three launchers are registered as property initialisers, which puts the registration
     * before the fragment is created, as the Activity Result API requires. This one receives
     * results from card registration and the e-purse screen; on RESULT_OK the chosen method is
     * applied and the purchase is retried.
     */
    private val choosePaymentMethodLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPaymentMethodResult(result)
        }

    /**
     * Receives the result of the payment methods list screen; on RESULT_OK the chosen method is
     * applied without starting a purchase.
     */
    val getPaymentAccountResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPaymentMethodResultNoPurchase(result)
        }

    /**
     * Handed to payViaThirdParty wrapped in a WeakReference. Its result is parsed by the view
     * model's paymentPlatform whatever the result code.
     */
    private val thirdPartyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPaymentAccountResult(result)
        }


    /**
     * initTotalAmount is called from onViewCreated and from updateTotalAmount, and should assign
     * totalAmount afresh on each call, because updateTotalAmount adds addAmount on top of whatever
     * value it leaves behind.
     */
    abstract val buttonLabel: String?
    abstract val buttonPurchase: PurchaseButtonBinding?
    abstract fun initTotalAmount()
    /**
     * Runs only after onBuyButtonClick or proceedWithSelectedPaymentMethod has passed every check
     * on the payment method, its expiry and the e-purse balance.
     */
    abstract fun performPayment()
    /**
     * onBuyButtonClick calls this first, before checking anything, so the confirmation is ready
     * before isFreeTransaction and isBillingAccount read it.
     */
    abstract fun prepareOrderConfirmation()


    /**
     * Passed as a callback to choosePaymentMethodHS so the view model can hide the card container;
     * resetHSCardView shows it again.
     */
    private fun setPaymentViewHidden(value: Boolean) {
        paymentMethodContainer?.visibility = if (value) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the host is not an AbstractActivity, none of the setup below runs: no observers, no
        // subscription, no click listener.
        val activity = activity as AbstractActivity? ?: return

        // Observers are attached before the calls further down so that the initial payment method
        // and confirmation results reach this fragment.
        observeViewModel()

        // Sent only on first creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            NotificationCenter.notify(50, null)
        }

        // Must run before initTotalAmount, because it sets ticketMode and isForceAntiDuplicate,
        // and isFreeTransaction reads ticketMode.
        readFragmentArguments()

        paymentMethodContainer = view.findViewById(R.id.payment_method_container)

        // Every new total re-decides whether the payment card is shown. Employees, free
        // transactions and billing accounts hide it. For example, a CREATE order whose total
        // becomes 0 is free, so the container becomes GONE.
        paymentSubscription = amountSubject
            .subscribe { _ ->
                paymentMethodContainer?.let { paymentMethodContainer ->
                    val customer = flowbirdRepository.accountRepository.currentCustomer

                    val visibility =
                        if (
                            customer?.customerCategory == CustomerCategory.EMPLOYEE // no payment required
                                || isFreeTransaction()
                                || isBillingAccount() // payment not required at the controls
                        ) View.GONE
                        else View.VISIBLE

                    paymentMethodContainer.visibility = visibility
                }
            }

        // Called after subscribing so that the first total it produces already sets the
        // container's visibility.
        initTotalAmount()

        // Copied into a local because the abstract property is re-read on every access and would
        // not smart-cast.
        val buttonPurchase = buttonPurchase
        if (buttonPurchase != null) {
            // The title is the e-purse top-up label when the selected e-purse cannot cover the
            // ticket, and buttonLabel otherwise.
            buttonPurchase.payButtonText.text = getPurchaseButtonTitle(paymentMethodModel)
            buttonPurchase.buttonLayout.setOnClickListener(View.OnClickListener {
                // A click goes through the day-card warning, which may ask for confirmation before
                // onBuyButtonClick runs.
                showDayCardWarningPopup()
            })
        }
        val dayCardHintLabel: TextView? = view.findViewById(R.id.daycard_hint_label)
        // The hint is shown only when the last parking ticket response reports endTimeChanged true
        // and the day card is not active. The layout may lack the label, in which case this step
        // is skipped.
        val orderConfirmation = orderConfirmation as? OrderConfirmationJson
        if (orderConfirmation != null && dayCardHintLabel != null) {
            dayCardHintLabel.text = getTranslatedString(R.string.daycard_hint)
            val parkingTicketResponse = orderConfirmation.lastParkingTicketResponse
            dayCardHintLabel.visibility =
                if (parkingTicketResponse?.endTimeChanged == true && orderConfirmation.isDayCardActive != true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // A method chosen earlier is kept. Otherwise the view model's answer arrives through the
        // initialPaymentMethod observer, which goes through the setter.
        if (paymentMethodModel == null) {
            viewModel.getInitialPaymentMethod(activity, ticketMode)
        }

    }

    /**
     * The amount subscription lasts until the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        paymentSubscription?.dispose()
        super.onDestroy()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
     * The !! on callError, onConfirmationRequestSuccess and displayMessage makes a posted null
     * throw.
     */
    private fun observeViewModel() {
        viewModel.callError.observe(viewLifecycleOwner) { error -> onUnSuccessResponse(error!!) }

        viewModel.initialPaymentMethod.observe(viewLifecycleOwner) { paymentMethod ->
            paymentMethodModel = paymentMethod
        }

        viewModel.onConfirmationRequestSuccess.observe(viewLifecycleOwner) { confirmationModel ->
            absOnConfirmRequestSuccess(confirmationModel!!)
        }

        // The posted value is destructured into the error string resource and the flag telling a
        // transaction failure apart from a ticket-creation failure.
        viewModel.onConfirmationRequestError.observe(viewLifecycleOwner) { (error, isTransactionError) ->
            absOnConfirmRequestError(error, isTransactionError)
        }

        viewModel.displayMessage.observe(viewLifecycleOwner) { messageResId ->
            displayMessage(messageResId!!)
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)

        when (id) {
            // a payment method identified by its uid was removed
            61 -> {
                val uid = obj as? String

                // The selection is cleared only when its uid equals the removed one. When both are
                // null, the setter still runs and redraws the empty view.
                if (paymentMethodModel?.uid == uid) {
                    paymentMethodModel = null
                }
            }
            // a payment type was selected
            36 -> {
                // Payloads that are not PaymentTypeSelectionData are ignored.
                val selectedPaymentMethod = obj as? PaymentTypeSelectionData ?: return
                when (selectedPaymentMethod.paymentType) {
                    PaymentMethodType.PCARD -> onPcardSelected(selectedPaymentMethod)

                    PaymentMethodType.BANK_CARD -> onBankCardSelected(selectedPaymentMethod)

                    PaymentMethodType.EPURSE -> onEPurseSelected(selectedPaymentMethod)

                    // SMOOTH_PAYMENT uses the model that came with the selection when there is
                    // one. Otherwise, like the other unlisted types, it leaves building the model
                    // to the view model.
                    PaymentMethodType.SMOOTH_PAYMENT -> {
                        selectedPaymentMethod.paymentMethodModel?.let { paymentMethodModel ->
                            this.paymentMethodModel = paymentMethodModel
                        } ?: viewModel.initThirdPartyPaymentMethodModel(
                            selectedPaymentMethod.paymentType, ticketMode
                        )
                    }

                    else -> viewModel.initThirdPartyPaymentMethodModel(
                        selectedPaymentMethod.paymentType, ticketMode
                    )
                }
            }
        }

    }
    /**
     * Launches card registration only when no payment method in the confirmation has a non-empty
     * uid; otherwise it does nothing.
     */
    private fun onPcardSelected(selected: PaymentTypeSelectionData?) {
        val orderConfirmation = orderConfirmation
        val canAddNewPcard = orderConfirmation?.paymentMethods?.any {
            it.uid.isNotNullOrEmpty()
        } == true
        if (!canAddNewPcard) {
            launchCreditCardRegistration(selected?.pspId)
        }
    }

    /**
     * Uses the first e-purse in the confirmation. A status of "missing_token" (any case) opens the
     * e-purse screen. Any other status builds a model directly, with an empty customer id when no
     * customer is set. Nothing happens without a confirmation or an e-purse.
     */
    private fun onEPurseSelected(selected: PaymentTypeSelectionData?) {
        val orderConfirmation = orderConfirmation ?: return
        val selectedEpurse = orderConfirmation.paymentMethods?.firstOrNull {
            it.isEPurse
        }
        if (selectedEpurse != null) {
            if (selectedEpurse.status.equals("missing_token", ignoreCase = true)) {
                launchEPurseActivity()
            } else {
                val currentCustomer = customer
                val currentCustomerId = currentCustomer?.customerId ?: ""
                val paymentMethodModel = PaymentMethodModel.create(
                    currentCustomerId,
                    orderConfirmation,
                    selectedEpurse,
                    ticketMode,
                    PaymentMethodType.EPURSE.type
                )
                this.paymentMethodModel = paymentMethodModel
            }
        }
    }

    /**
     * Same rule as onPcardSelected: card registration starts only when no method in the
     * confirmation has a non-empty uid.
     */
    private fun onBankCardSelected(selected: PaymentTypeSelectionData?) {
        val orderConfirmation = orderConfirmation
        val canAddNewCreditCard = orderConfirmation?.paymentMethods?.any {
            it.uid.isNotNullOrEmpty()
        } == true
        if (!canAddNewCreditCard) {
            launchCreditCardRegistration(selected?.pspId)
        }
    }

    /**
     * Chooses how the user adds or picks a payment method. An already stored method (non-empty
     * uid) leads to the OBRILIA handling or the methods list. Otherwise a type list is shown when
     * several types can be added. In the remaining case card registration starts directly with the
     * PSP from additionalPspData.
     */
    fun addPaymentMethod() {
        // Tracking comes before any early return, so the view is counted even when there is no
        // confirmation.
        trackAddPaymentScreen()

        val allCustomerPaymentMethods = flowbirdRepository.accountRepository.paymentMethods
        // True only when the account holds exactly one payment method and that method has a
        // cancellationDate.
        val customerHasOnlySignedOutPaymentMethod =
            (allCustomerPaymentMethods != null && allCustomerPaymentMethods.size == 1 &&
                    allCustomerPaymentMethods.any() {
                        it.data?.cancellationDate != null
                    })

        val orderConfirmation = orderConfirmation ?: return

        val allPaymentMethods = orderConfirmation.paymentMethods

        // The addable types are those with status "missing_token" (any case). PCARD and SWISH
        // additionally need their uiParams switch; every other PSP passes.
        val paymentMethods =
            allPaymentMethods
                ?.filter { paymentMethod ->
                    "missing_token".equals(paymentMethod.status, ignoreCase = true) &&
                            when (findByPSP(paymentMethod.psp)) {
                                PaymentMethodType.PCARD ->
                                    uiParams.isPCardEnabled

                                PaymentMethodType.SWISH ->
                                    uiParams.isPaymentTypeSwishEnabled

                                else -> true
                            }
                }

        // With two or more addable types, the list is needed. With exactly one, the list is needed
        // unless its type is BANK_CARD. With none, the null type falls back to BANK_CARD and gives
        // false. So one PAYPAL entry gives true, and one BANK_CARD entry falls through to direct
        // registration.
        val hasAppropriateNumberOfPaymentMethodsToAdd =
            (paymentMethods?.size ?: 0) > 1 || (findByPSP(
                paymentMethods?.firstOrNull()?.type
            ) ?: BANK_CARD) != BANK_CARD
        // The first method with a non-empty uid counts as one the customer already has.
        val selectedPaymentMethod = allPaymentMethods?.firstOrNull {
            it.uid.isNotNullOrEmpty()
        }

        when {
            selectedPaymentMethod != null -> {
                if (findByPSP(selectedPaymentMethod.method) == PaymentMethodType.OBRILIA) {
                    val confirmation = orderConfirmation.lastConfirmedTransaction
                    val transactionWithSCARequired = confirmation?.authorizationMode == true
                    // In extend mode, when the last transaction was authorised with
                    // authorizationMode set, the user must confirm before the Obrilia method
                    // is chosen.
                    if (
                        isExtendMode() &&
                        transactionWithSCARequired
                    ) {
                        // Cancelling this popup leaves the selection unchanged and starts nothing.
                        showConfirmationPopup {
                            chooseObriliaMethod(selectedPaymentMethod)
                        }
                    } else {
                        chooseObriliaMethod(selectedPaymentMethod)
                    }
                } else {
                    goToPaymentMethodsList()
                }
            }


            // This branch is reached only when no stored method exists.
            customerHasOnlySignedOutPaymentMethod || hasAppropriateNumberOfPaymentMethodsToAdd ->
                goToPaymentTypeList()


            else -> {
                // All of the following are required to obtain PSP details
                val orderConfirmation = this.orderConfirmation ?: return
                // The !! makes this path throw when the confirmation has no additionalPspData.
                val pspId = orderConfirmation.additionalPspData!!.pspId

                val pspType = findByPSP(orderConfirmation.additionalPspData!!.psp)
                val showingObriliaFragment = pspType == PaymentMethodType.OBRILIA

                // For a Obrilia PSP this branch does nothing.
                if (!showingObriliaFragment) {
                    launchCreditCardRegistration(pspId)
                }
            }
        }
    }

    /**
     * Hands the selection to the view model together with setPaymentViewHidden, so the view model
     * can hide the card container while it works.
     */
    private fun chooseObriliaMethod(paymentMethod: PaymentMethodJson) {
        viewModel.choosePaymentMethodHS(
            this,
            isForceAntiDuplicate,
            paymentMethod.pspId,
            ::setPaymentViewHidden
        )
    }

    /**
     * Sends a view event first, then a screen name that depends on whether the order extends an
     * existing ticket.
     */
    private fun trackAddPaymentScreen() {
        val category = getString(R.string.analytics_event_category_payment)
        val action = getString(R.string.analytics_event_action_view)
        trackEvent(category, action, null, null)

        if (isExtendMode()) {
            trackScreen(getString(R.string.analytics_screen_add_payment_method_extend))
        } else {
            trackScreen(getString(R.string.analytics_screen_add_payment_method_create))
        }
    }

    /**
     * The payment methods are passed as a new ArrayList, or null when the confirmation has none,
     * in ADD_N_PICK mode.
     */
    private fun goToPaymentTypeList() {
        screenManager?.goToFragment(
            PaymentTypeListFragment::class.java.canonicalName,
            BasePaymentTypeListFragment.createArguments(
                PaymentMethodInteractionMode.ADD_N_PICK,
                orderConfirmation?.paymentMethods?.let { ArrayList(it) }
            ),
            false
        )
    }

    /**
     * Does nothing unless the host is a NoTitleActivity. Payment methods are passed only when the
     * confirmation is an OrderConfirmationJson. After launching, the buy button goes back to the
     * default style, as it would for a card.
     */
    private fun launchCreditCardRegistration(pspId: String?) {
        val activity = activity as? NoTitleActivity ?: return

        val orderConfirmation = orderConfirmation
        val paymentMethods = (orderConfirmation as? OrderConfirmationJson)?.paymentMethods
        val action = CreditCardAction.GET_UNSAVED_PAYMENT_METHOD
        val orderId = orderConfirmation?.orderId
        val productType = orderConfirmation?.productType?.name
        val intent = CreditCardRegistrationActivity.getIntent(
            activity,
            action,
            paymentMethods,
            pspId,
            orderId,
            productType
        )

        choosePaymentMethodLauncher.launch(intent)

        buttonPurchase?.apply {
            buttonLayout?.applyDefaultButtonStyle(this@BasePayForParkingFragment.isArriveOffStreet())
        }
    }

    /**
     * Preselects the current e-purse by uid when one is selected. It needs orderConfirmation to be
     * an OrderConfirmationJson, because the cast on the next line throws otherwise.
     */
    private fun launchEPurseActivity() {
        val activity = activity as AbstractActivity? ?: return

        val selectedEPurseUid = if (paymentMethodModel?.isEPurse == true) paymentMethodModel?.uid else null
        val orderConfirmation = orderConfirmation as OrderConfirmationJson
        val pos = orderConfirmation.firstOrder?.parkingTicketOrder?.pos
        val intent = EPurseActivity.getIntent(
            activity,
            true,
            selectedEPurseUid,
            pos
        )
        choosePaymentMethodLauncher.launch(intent)
    }

    /**
     * The popup cannot be dismissed by tapping outside it; only Continue runs onCompleted, and
     * Cancel just closes it.
     */
    private fun showConfirmationPopup(onCompleted: () -> Unit) {
        val activity = activity ?: return

        val dialog = Popup(activity, uiParams).apply {
            setCancelable(false)
            setMessage(R.string.use_payment_for_plan)
            setPositiveButton(R.string._continue) { dialog, _ ->
                dialog.dismiss()
                onCompleted()
            }
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }

        displayDialog(dialog)
    }

    /**
     * Shows a single-button error that cannot be dismissed by tapping outside it; nothing happens
     * beyond closing it.
     */
    fun displayObriliaError() {
        activity?.let { activity ->
            val popup = Popup(activity, uiParams).apply {
                setCancelable(false)
                setMessage(R.string.payment_method_error_message)
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            }
            displayDialog(popup)
        }
    }

    /**
     * Override to enable the payment details to be back loaded into the view
     *
     * @param confirmation
     */
    open fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        // Order timing is recorded before the new confirmation replaces the stored one.
        trackOrderTime(confirmation.productType)
        // Copies the ticket mode of the confirmation stored now onto the incoming one. The mode
        // chosen on this screen therefore survives the replacement; with no stored mode, the
        // incoming value keeps its own.
        fun ConfirmationModel.setTicketModeFromState() {
            this@BasePayForParkingFragment.orderConfirmation?.ticketMode?.let {
                this.ticketMode = it
            }
        }
        confirmation.setTicketModeFromState()
        // Writes through to accountRepository, so any later read of orderConfirmation sees the new
        // model.
        orderConfirmation = confirmation
    }

    /**
     * Runs only with an attached activity and a known product type. The tracker is cleared
     * afterwards, so one order's time is sent at most once.
     */
    private fun trackOrderTime(productType: ProductType?) {
        val activity = activity
        if (activity != null && productType != null) {
            val orderTimeTracker = flowbirdRepository.analyticsRepository.orderTimeTracker
            orderTimeTracker?.setProductType(activity, productType)
            orderTimeTracker?.endTime = getCurrentTime(ZoneId.systemDefault())
            orderTimeTracker?.track()
            flowbirdRepository.analyticsRepository.orderTimeTracker = null
        }
    }

    /**
     * Call this function in case you cannot enable the payment details to be back loaded into the view
     *
     * @param errorStringResId the string resource id of the error message
     * @param isTransactionError is the error caused by the transaction failing. A value of false indicates an issue with creation of the ticket
     */
    fun absOnConfirmRequestError(@StringRes errorStringResId: Int, isTransactionError: Boolean) {
        // Without an attached activity, no dialog is shown.
        val activity = activity ?: return
        val errorMessage = getTranslatedString(errorStringResId)
        val alertDialog : Popup = if (isTransactionError) {
            // Transaction errors are reported to Crashlytics. The translated message is also
            // looked up in TRANSACTION_ERROR_MESSAGE_TEXT_MAP; for the two card-not-usable
            // messages the dialog gets Cancel and a button that reopens addPaymentMethod.
            ParkeonUtils.createErrorDialog(activity, null, errorMessage,uiParams.textActionColor).also { errorDialog ->
                CrashlyticsManager.report("transaction error: $errorMessage")
                val messageResId = Constants.TRANSACTION_ERROR_MESSAGE_TEXT_MAP[errorMessage]
                if (messageResId == R.string.cc_now_validated_for_web_use_expired_card || messageResId == R.string.cc_not_supported_for_web_use) {
                    errorDialog.setNegativeButton(getTranslatedString(R.string.cancel_label))
                    errorDialog.setPositiveButton(getTranslatedString(R.string.btn_use_different_credit_card)) { dialog, _ ->
                        addPaymentMethod()
                        dialog.dismiss()
                    }
                }
            }
        } else {
            ParkeonUtils.createErrorDialog(
                activity, null, errorMessage,uiParams.textActionColor)
        }
        displayDialog(alertDialog)
    }

    /**
     * Open so subclasses can replace it. The result comes back through getPaymentAccountResult,
     * which changes the selection without buying.
     */
    open fun goToPaymentMethodsList() {
        activity?.let { activity ->
            val paymentMethods = orderConfirmation?.paymentMethods
            getPaymentAccountResult.launch(
                PaymentMethodsActivity.getIntent(
                    activity,
                    paymentMethods
                )
            )
        }
    }


    /**
     * Reads the extend marker and the anti-duplicate flag from the arguments; without arguments
     * both keep their defaults.
     */
    private fun readFragmentArguments() {
        fun Bundle.setTicketMode() {
            // The mere presence of this key selects EXTEND; its value is not read.
            if (containsKey("com.parkeon-mpp.androidapp.ticket_to_extend")) {
                ticketMode = TicketMode.EXTEND
                val orderConfirmation = orderConfirmation
                val lastConfirmedTransaction = orderConfirmation?.lastConfirmedTransaction
                val lastPayment =
                    this@BasePayForParkingFragment.orderConfirmation?.paymentMethods?.firstOrNull { it.uid == lastConfirmedTransaction?.uid }
                // True when there is no last confirmed transaction, or when that transaction has
                // no uid.
                val hasNoConfirmedTransaction = lastConfirmedTransaction?.uid == null
                val isTransactionWithWallet = lastPayment != null &&
                        (findByPSP(lastPayment.psp) ?: BANK_CARD).clsValue == "wallet"
                // Changing the card while extending is allowed when the uiParams switch is on,
                // when there is no earlier confirmed transaction, or when the earlier payment's
                // type has clsValue "wallet". The result is stored on ticketMode, and
                // updatePaymentView reads it there.
                ticketMode.isCardChangeEnabled = (uiParams.isChangeCardOnExtensionEnabled
                        || hasNoConfirmedTransaction
                        || isTransactionWithWallet)
            }
        }
        fun Bundle.setForceAntiduplicate(){
            isForceAntiDuplicate = getBoolean("com.parkeon-mpp.androidapp.force_antiduplicate",false)
        }
        fun Bundle.readArguments() {
            setTicketMode()
            setForceAntiduplicate()
        }

        arguments?.readArguments()
    }

    /**
     * Subclasses overriding this must call super. For example, if initTotalAmount sets totalAmount
     * to 5.0 and addAmount to 0.5, the total ends at 5.5. Both assignments are emitted on
     * amountSubject.
     */
    @CallSuper
    open fun updateTotalAmount() {
        addAmount = 0f
        initTotalAmount()
        totalAmount = totalAmount + addAmount
    }

    /**
     * Only requestCode 38 is handled here. Its result is parsed in a lifecycleScope coroutine
     * while ProgressBarJobUtils manages the progress bar, and nothing is parsed when
     * paymentPlatform is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of a request made by the third-party payment platform
        if (requestCode == 38) {
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    viewModel.paymentPlatform?.parseResult(resultCode, data)
                }.manageProgressbarVisibility()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Null when no method is selected; otherwise the type derived from the selected model.
     */
    val paymentMethodType: PaymentMethodType?
        get() = paymentMethodModel?.let { findForPaymentMethod(it) }

    /**
     * Null when no method is selected or it carries no data.
     */
    fun getSelectedPaymentMethodPspId(): String? = paymentMethodModel?.data?.pspId

    /**
     * The progress message is returned only when the feature is on, the order is not free, the
     * type is neither EPURSE nor SMOOTH_PAYMENT, and MigrationUtils reports a post-payment
     * country; otherwise null.
     */
    fun getBankProgressMessageId(): Int? {
        val paymentMethodType = findForPaymentMethod(paymentMethodModel)
        return if (!uiParams.isPaymentLoadingMessageEnabled
            || isFreeTransaction()
            || paymentMethodType == EPURSE
            || paymentMethodType == PaymentMethodType.SMOOTH_PAYMENT
            || !MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)
        ) null else R.string.payment_in_progress_message
    }

    /**
     * Builds the SMS part only when the confirmation proposes SMS alerts. Each SMS flag takes the
     * caller's value when that alert is allowed and the customer's stored preference otherwise.
     * For example, with confirmation allowed and reminder not, isSmsConfirm true and isSMSReminder
     * false give SmsAlert(true, false).
     */
    fun getAlertProposals(
        orderConfirmation: ConfirmationModel?,
        isSmsConfirm: Boolean = false,
        isSmsRemind: Boolean = false
    ): AlertRequest? {
        var request: AlertRequest? = null
        val orderConfirmationJson = orderConfirmation as? OrderConfirmationJson
        if (orderConfirmationJson != null) {
            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
            if (currentCustomer != null) {
                request = if (orderConfirmationJson.hasSMSAlertProposals()) {
                    val smsConfirm =
                        if (orderConfirmationJson.confirmationSMSAllowed()) isSmsConfirm else currentCustomer.isAcknowledgeSMS
                    val smsRemind =
                        if (orderConfirmationJson.reminderSMSAllowed()) isSmsRemind else currentCustomer.isSMSReminder
                    AlertRequest(SmsAlert(smsConfirm, smsRemind))
                } else {
                    null
                }
                // The push part always uses the customer's isReminderPush, either added to the SMS
                // request or as a request of its own. The result is null without a JSON
                // confirmation, without a customer, or when neither part applies.
                if (orderConfirmationJson.pushReminderAllowed()) {
                    val pushAlert = PushAlert(currentCustomer.isReminderPush)
                    if (request == null) {
                        request = AlertRequest(pushAlert = pushAlert)
                    } else {
                        request.pushAlert = pushAlert
                    }
                }
            }
        }
        return request
    }

    /**
     * OFFSTREET_EXTEND counts as extending, in addition to EXTEND.
     */
    fun isExtendMode() =
        ticketMode == TicketMode.EXTEND || ticketMode == TicketMode.OFFSTREET_EXTEND

    /**
     * False whenever the confirmation is missing or is not an OrderConfirmationJson.
     */
    fun isBillingAccount(): Boolean =
        (orderConfirmation as? OrderConfirmationJson)?.isBillingAccount ?: false

    /**
     * In STOP mode the confirmation's isFreeTransaction flag decides first. Otherwise, in STOP
     * mode or with a non-zero total, the last order's noPayment flag decides. A non-STOP order
     * whose total is exactly 0 is free.
     */
    fun isFreeTransaction(): Boolean {
        if (ticketMode == TicketMode.STOP &&
            (orderConfirmation as? OrderConfirmationJson)?.isFreeTransaction == true
        ) {
            return true
        }
        // For example, CREATE with total 2.5 and noPayment unset returns false, and CREATE with
        // total 0 returns true.
        if (ticketMode == TicketMode.STOP || totalAmount != 0f) {
            return orderConfirmation?.lastOrder?.ticketResponse?.noPayment == true
        }
        return true
    }

    /**
     * Open so subclasses can extend it. Payment is needed unless the order is free, the customer
     * is an employee, or the confirmation is a billing account.
     */
    open fun onBuyButtonClick() {
        prepareOrderConfirmation()
        val customer = customer
        val isPaymentRequired = !isFreeTransaction()
                && customer?.customerCategory != CustomerCategory.EMPLOYEE
                && !isBillingAccount()
        // A saved PayPal method skips the selection checks and goes straight to the final branch.
        val simpleTransactionWithPaypal = paymentMethodModel?.let { isSavedPaypal(it) } == true

        when {
            // With payment needed and nothing selected, the click starts the add-payment-method
            // flow instead of paying.
            isPaymentRequired && !simpleTransactionWithPaypal && paymentMethodModel == null ->
                addPaymentMethod()

            isPaymentRequired && !simpleTransactionWithPaypal ->
                proceedWithSelectedPaymentMethod()

            else -> {
                // When nothing is selected, the first valid account method is used, but only to
                // check its expiry.
                val paymentMethod: PaymentMethodModel? =
                    paymentMethodModel
                        ?: flowbirdRepository.accountRepository.paymentMethods
                            ?.firstOrNull { it.isValid == true }

                val expiryDate = paymentMethod?.data?.expiryDate
                // The expiry check applies only to fleet members paying for a non-free order with
                // a known expiry date. An expired card shows an alert with a single dismiss action
                // and does not pay.
                if (!isFreeTransaction()
                    && customer != null && customer.isFleetMember
                    && expiryDate.isNotNullOrEmpty()
                ) {

                    if ((ExpiryDateUtil.isCardExpired(expiryDate))) {
                        showAlertDialog(
                            null,
                            getTranslatedString(R.string.expired_card_fleet_message),
                            false,
                            { dialog, _ -> dialog.dismiss() }
                        )
                    } else {
                        performPayment()
                    }
                } else {
                    performPayment()
                }
            }
        }
    }

    /**
     * An expired selection shows the expiry alert first. An e-purse pays only when its balance
     * covers the total and opens the e-purse screen otherwise. BANK_CARD, PCARD and
     * SMOOTH_PAYMENT, including unknown types treated as BANK_CARD, go to performPayment, and
     * every other type is paid through the view model.
     */
    private fun proceedWithSelectedPaymentMethod() {
        if (ExpiryDateUtil.isCardExpired(paymentMethodModel?.data?.expiryDate)) {
            showExpiredCardAlert()
        } else if (paymentMethodModel?.isEPurse == true) {
            val paymentMethod = paymentMethodModel
            // For example, a balance of 3.0 against a total of 4.5 opens the e-purse screen
            // instead of paying. A missing balance counts as 0.
            if (paymentMethod != null && !isEPurseBalanceInsufficient(paymentMethod)) {
                performPayment()
            } else {
                launchEPurseActivity()
            }
        } else {
            val paymentType = findForPaymentMethod(paymentMethodModel) ?: BANK_CARD
            if (paymentType != BANK_CARD
                && paymentType != PaymentMethodType.PCARD
                && paymentType != PaymentMethodType.SMOOTH_PAYMENT
            ) {
                viewModel.payViaThirdParty(
                    this,
                    WeakReference(thirdPartyLauncher),
                    paymentMethodModel,
                    paymentType,
                    isForceAntiDuplicate
                )
            } else {
                performPayment()
            }
        }
    }

    /**
     * Does nothing unless the host is an AbstractActivity. Each call rebuilds the card view from
     * scratch and replaces whatever the container held.
     */
    private fun updatePaymentView() {
        val activity = activity as AbstractActivity? ?: return
        val paymentMethod = paymentMethodModel
        if (paymentMethod == null) {
            when (ticketMode) {

                // In STOP mode without a selection, a disabled card describes the last confirmed
                // transaction. Its title is the masked PAN, else the recipient name, else the
                // translated name of the method's type.
                TicketMode.STOP -> {
                    val confirmation = orderConfirmation?.lastConfirmedTransaction
                    val title = (
                            confirmation?.formattedMaskedPan
                                ?: confirmation?.recipientName ?: findByPSP(confirmation?.method)
                                ?.displayNameId?.let { getTranslatedString(it) })

                    replacePaymentView(
                        createPaymentCardView(
                            activity,
                            false,
                            uiParams,
                            title,
                            null,
                            resourceHelper.getPspIcon(
                                confirmation?.cardType
                                    ?: confirmation?.method,
                                false,
                                uiParams.primaryIcon100,
                                uiParams.primaryIcon100
                            )
                        )
                    )
                }


                else -> {
                    // Other modes show the empty placeholder, and tapping it opens
                    // addPaymentMethod.
                    replacePaymentView(getEmptyCardsLayout(activity, { addPaymentMethod() }))
                }
            }
        } else {
            // The card can be tapped when card change is enabled on the ticket mode, the
            // only-method feature is off and the view model is not e-purse only.
            // needsCardChangeForExtend can also enable tapping on its own.
            val isSelectEnabled =
                (ticketMode.isCardChangeEnabled &&
                        !uiParams.isOnlyPaymentMethodFeatureEnabled &&
                        !viewModel.isEPurseOnly) ||
                        needsCardChangeForExtend(paymentMethod)

            replacePaymentView(
                initPaymentMethodView(
                    activity,
                    createPaymentMethodViewModel(
                        activity,
                        paymentMethod,
                        isSelectEnabled
                    ),
                    isSelectEnabled,
                    ::onAddPaymentClick,
                    totalAmount,
                    ticketMode
                )
            )
            // The button style follows the method's data.method, falling back to cls.
            updateBuyButtonStyle(paymentMethod.data.method ?: paymentMethod.cls)
        }
    }

    /**
     * forPayment is true only for results from card registration or the e-purse screen, where the
     * purchase continues after the redraw.
     */
    private fun updateCreditCardView(forPayment: Boolean = false) {
        updatePaymentView()

        if (forPayment) {
            onBuyButtonClick()
        }
    }

    /**
     * Removes all children first, so the container always holds exactly one payment view.
     */
    private fun replacePaymentView(paymentMethodView: View) {
        paymentMethodContainer?.let {
            paymentMethodContainer ->
            paymentMethodContainer.removeAllViews()
            paymentMethodContainer.addView(paymentMethodView)
        }
    }

    private fun onAddPaymentClick() = addPaymentMethod()

    /**
     * Only CREATE and EXTEND restyle the button; in other modes it keeps its current style.
     */
    private fun updateBuyButtonStyle(creditCardCls: String?) {
        if ((ticketMode == TicketMode.CREATE) || (ticketMode == TicketMode.EXTEND)) {
            when (PaymentMethodType.findByPSP(creditCardCls)) {
                GOOGLE_PAY -> buttonPurchase?.buttonLayout?.applyGooglePayButtonStyle()
                PAYPAL -> buttonPurchase?.buttonLayout?.applyPayPalButtonStyle()
                else -> buttonPurchase?.buttonLayout?.applyDefaultButtonStyle(isArriveOffStreet())
            }
        }
    }

    /**
     * Shows buttonLabel, uses the success colour for off-street arrive tickets and the primary
     * colour otherwise, and hides the wallet icon.
     */
    private fun LinearLayout.applyDefaultButtonStyle(isArriveOffStreet: Boolean) {
        val textView = findViewById<MTextView>(R.id.pay_button_text)
        val imageView = findViewById<AppCompatImageView>(R.id.pay_button_icon)

        textView.text = buttonLabel

        // Set colors in given Hierarchy
        if (isArriveOffStreet) {
            applyColorOnButton(uiParams.success100)
        } else {
            applyColorOnButton(uiParams.primary100)
        }

        textView.applyTextColor(uiParams.primaryButton100)

        // We remove icon
        imageView.visibility = View.GONE
    }

    /**
     * Checks if a ticket is arriving at an off-street location.
     *
     * This function returns true if the order is an off-street arrive ticket, otherwise it returns false.
     *
     * @return True if the ticket is an off-street arrive ticket, false otherwise.
     */
    private fun isArriveOffStreet(): Boolean {
        // False when the confirmation is not JSON or has no last parking ticket response; the
        // ticket response must be OFF_STREET and of class ProductType.ARRIVE.type.
        return (orderConfirmation as? OrderConfirmationJson)
            ?.lastParkingTicketResponse?.let {
            ticketResponse ->
            ticketResponse.posClass == PosClassType.OFF_STREET &&
                    ticketResponse.`class` == ProductType.ARRIVE.type
        } ?: false
    }

    /**
     * Leaves the button untouched when the host is not an AbstractActivity. Otherwise white text
     * on a black tint with the wallet icon shown; the !! requires the drawable to exist.
     */
    private fun LinearLayout.applyGooglePayButtonStyle() {
        val activity = activity as AbstractActivity? ?: return
        val textView = findViewById<MTextView>(R.id.pay_button_text)
        val imageView = findViewById<AppCompatImageView>(R.id.pay_button_icon)

        textView.applyTextColor(uiParams.white100)
        // We add text
        textView.text = getTranslatedString(R.string.buy_now_button_label)
        val imageDrawable = AppCompatResources.getDrawable(activity, R.drawable.google_wallet_icon)!!
        // Set Color in given Hierarchy
        background.applyTintColorOnDrawable(uiParams.black100)

        // We set the image
        imageView.setImageDrawable(imageDrawable)
        imageView.visibility = View.VISIBLE
    }

    /**
     * Same layout steps as the Google Pay style, with black text, the PayPal tint and the PayPal
     * icon.
     */
    private fun LinearLayout.applyPayPalButtonStyle() {
        val activity = activity as AbstractActivity? ?: return
        val textView = findViewById<MTextView>(R.id.pay_button_text)
        val imageView = findViewById<AppCompatImageView>(R.id.pay_button_icon)

        textView.applyTextColor(uiParams.black100)
        // We add text
        textView.text = getTranslatedString(R.string.buy_now_button_label)
        val imageDrawable = AppCompatResources.getDrawable(activity, R.drawable.paypal_icon)!!
        // Set Color in given Hierarchy
        background.applyTintColorOnDrawable(uiParams.payPalButtonColor)
        // We set the image
        imageView.setImageDrawable(imageDrawable)
        imageView.visibility = View.VISIBLE
    }

    /**
     * Unknown types are treated as BANK_CARD. PAYPAL takes its icon from data.method or cls, and
     * other cards from data.cardType or data.method. The expiry date is left out when the stored
     * confirmation is in STOP mode.
     */
    private fun createPaymentMethodViewModel(
        context: AbstractActivity,
        paymentMethodModel: PaymentMethodModel,
        isEnabled: Boolean
    ): PaymentMethodViewModel {
        val paymentType = findForPaymentMethod(paymentMethodModel) ?: BANK_CARD

        return when (paymentType) {
            PAYPAL -> PaymentMethodViewModel(
                paymentType = paymentType,
                title = getPaymentMethodViewModelTitle(context, paymentMethodModel)
                    ?: getTranslatedString(paymentType.displayNameId),
                expiryDate = paymentMethodModel.data.expiryDate?.let {
                    formatExpireDate(context, it)
                        .takeIf { orderConfirmation?.ticketMode != TicketMode.STOP }
                },
                icon = resourceHelper.getPspIcon(
                    paymentMethodModel.data.method
                        ?: paymentMethodModel.cls,
                    isEnabled,
                    uiParams.primaryIcon100,
                    uiParams.primaryIcon100
                ),
                currency = orderConfirmation?.currency,
            )

            // An e-purse titles itself with recipientName or the translated start_count label, and
            // carries its balance and the currency built from data.currency.
            EPURSE -> PaymentMethodViewModel(
                paymentType = paymentType,
                title = paymentMethodModel.data.recipientName
                    ?: getTranslatedString(R.string.start_count),
                icon = resourceHelper.getPspIcon(
                    paymentType,
                    isEnabled,
                    uiParams.primaryIcon100,
                    uiParams.primaryIcon100
                ),
                balance = paymentMethodModel.data.balance?.toFloat(),
                currency = Currency.getInstance(paymentMethodModel.data.currency)
            )

            else -> PaymentMethodViewModel(
                paymentType = paymentType,
                title = getPaymentMethodViewModelTitle(context, paymentMethodModel)
                    ?: getTranslatedString(paymentType.displayNameId),
                expiryDate = paymentMethodModel.data.expiryDate?.let {
                    formatExpireDate(context, it)
                        .takeIf { orderConfirmation?.ticketMode != TicketMode.STOP }
                },
                icon = resourceHelper.getPspIcon(
                    paymentMethodModel.data.cardType
                        ?: paymentMethodModel.data.method,
                    isEnabled,
                    uiParams.primaryIcon100,
                    uiParams.primaryIcon100
                ),
                currency = orderConfirmation?.currency,
            )
        }
    }

    /**
     * Only plain EXTEND qualifies, not OFFSTREET_EXTEND. When the last transaction's type maps to
     * BANK_CARD, or to nothing, a change is forced if there was no confirmed transaction or the
     * selected uid differs from it. For example, a last uid "A" with a selected uid "B" gives
     * true.
     */
    private fun needsCardChangeForExtend(paymentMethod: PaymentMethodModel): Boolean {
        if (ticketMode != TicketMode.EXTEND) return false

        val lastPaymentType =
            findByPSP(orderConfirmation?.lastConfirmedTransaction?.cardType) ?: BANK_CARD

        return lastPaymentType == BANK_CARD &&
                (hasNoConfirmedTransaction() || paymentMethodNeedsChange(paymentMethod))
    }

    private fun hasNoConfirmedTransaction(): Boolean =
        orderConfirmation?.lastConfirmedTransaction?.uid == null

    private fun paymentMethodNeedsChange(selectedPaymentMethod: PaymentMethodModel): Boolean =
        selectedPaymentMethod.uid != orderConfirmation?.lastConfirmedTransaction?.uid

    /**
     * Such a method makes onBuyButtonClick skip straight to its final branch.
     */
    private fun isSavedPaypal(paymentMethod: PaymentMethodModel): Boolean =
        (paymentMethod.isSaved &&
                findForPaymentMethod(paymentMethod) == PAYPAL)

    /**
     * Used for the button title and only checked in CREATE, EXTEND and OFFSTREET_EXTEND; other
     * modes never report a shortfall.
     */
    private fun isEPurseInsufficientForTicket(paymentMethod: PaymentMethodModel): Boolean =
        when (ticketMode) {
            TicketMode.CREATE, TicketMode.EXTEND, TicketMode.OFFSTREET_EXTEND -> {
                paymentMethod.isEPurse && (paymentMethod.data?.balance?.toFloat()
                    ?: 0.0f) < totalAmount
            }

            else -> false
        }

    /**
     * Same balance comparison as above but independent of ticketMode;
     * proceedWithSelectedPaymentMethod uses it before paying.
     */
    private fun isEPurseBalanceInsufficient(paymentMethod: PaymentMethodModel): Boolean =
        paymentMethod.isEPurse && (paymentMethod.data?.balance?.toFloat() ?: 0.0f) < totalAmount


    /**
     * The positive action restarts addPaymentMethod before closing; the other action only closes.
     */
    fun showExpiredCardAlert() {
        showAlertDialog(
            null,
            getTranslatedString(R.string.this_card_has_expired),
            false,
            { dialog, _ ->
                addPaymentMethod()
                dialog.dismiss()
            },
            { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * With an active day card, the total is shown in parentheses inside the warning and only
     * Confirm continues to onBuyButtonClick. Without one, the purchase goes ahead directly.
     * Nothing happens when the host is not an AbstractActivity.
     */
    fun showDayCardWarningPopup() {
        val activity = activity as AbstractActivity? ?: return
        if (orderConfirmation != null && orderConfirmation?.isDayCardActive == true) {
            val formattedAmount = "(" + ParkeonUtils.getFormattedOrFreeAmount(
                activity,
                totalAmount,
                orderConfirmation!!.currency
            ) + ")"
            val message = SafeStringFormat.format(
                getTranslatedString(R.string.daycard_warning_message),
                formattedAmount
            )
            val popup: Popup = DayCardWarningDialog(
                activity,
                uiParams,
                message,
                getTranslatedString(R.string.daycard_warning_title)
            )
            popup.setNegativeButton(R.string.cancel_label)
            popup.setPositiveButton(R.string.btn_confirm) { _, _ -> onBuyButtonClick() }
            popup.show()
            return
        }
        onBuyButtonClick()
    }

    /**
     * Shows the card container again and clears the view model's flag, but only if the view model
     * had hidden it.
     */
    fun resetHSCardView() {
        if (viewModel.isHideHSCardView) {
            setPaymentViewHidden(false)
            viewModel.resetHideHSCardView()
        }
    }

    /**
     * A fine confirmation is tried first and returned straight from the function when it has a
     * fine. Otherwise an OrderConfirmationJson is accepted only with a non-empty id. Malformed
     * JSON yields null.
     */
    fun parseConfirmationModel(jsonString: String): ConfirmationModel? {
        var confirmationModel: ConfirmationModel? = null
        try {
            val jsonObject = Gson().fromJson(jsonString, JsonObject::class.java)
            FineOrderConfirmation.replaceVehicleArray(jsonObject)
                ?.takeIf { it.fine != null }
                ?.let { return it }
            val orderConfirmationJson = OrderConfirmationJson.parse(jsonObject)
            if (orderConfirmationJson != null && orderConfirmationJson.id.isNotNullOrEmpty()) {
                confirmationModel = orderConfirmationJson
            }
        } catch (e: JsonSyntaxException) {
            // malformed JSON yields no confirmation
        }
        return confirmationModel
    }

    /**
     * Returns null for malformed JSON or when redirectUrl is empty.
     */
    fun parseRedirectModel(jsonString: String): RedirectModelJson? {
        return try {
            Gson().fromJson(jsonString, RedirectModelJson::class.java)
                .takeIf { it.redirectUrl.isNotNullOrEmpty() }
        } catch (e: JsonSyntaxException) {
            null
        }
    }


    /**
     * The e-purse top-up label replaces buttonLabel only when the given e-purse falls short for
     * the current mode.
     */
    fun getPurchaseButtonTitle(paymentMethod: PaymentMethodModel?): String? = when {
        paymentMethod != null && isEPurseInsufficientForTicket(paymentMethod) -> getTranslatedString(R.string.btn_purchase_using_start_count)
        else -> buttonLabel
    }

    private fun onPaymentMethodResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            handlePaymentMethodResult(result.data, isPurchasing = true)
        }
    }

    private fun onPaymentMethodResultNoPurchase(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            handlePaymentMethodResult(result.data, isPurchasing = false)
        }
    }

    /**
     * Parsing runs in a lifecycleScope coroutine while ProgressBarJobUtils manages the progress
     * bar.
     */
    private fun onPaymentAccountResult(result: ActivityResult) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                viewModel.paymentPlatform?.parseResult(result.resultCode, result.data)
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Reads the parcelable stored under "chosen_payment_method". Results without extras or without
     * that entry are ignored.
     */
    private fun handlePaymentMethodResult(data: Intent?, isPurchasing: Boolean) {
        data?.extras?.let { extras ->
            BundleCompat.getParcelable(extras, "chosen_payment_method", PaymentMethodModel::class.java)
                ?.let { paymentMethod ->
                    this.paymentMethodModel = paymentMethod
                    // For anything but an e-purse, a missing or blank psp is filled from the
                    // stored confirmation's additionalPspData. The setter has already redrawn by
                    // then, so the view is redrawn again below to pick up the filled psp.
                    if (!paymentMethod.isEPurse) {
                        val additionalPspData =
                            (flowbirdRepository.accountRepository).orderConfirmation?.additionalPspData

                        this.paymentMethodModel?.data?.apply {
                            val psp = this.psp
                            if (psp == null || psp.isBlank()) {
                                this.psp = additionalPspData?.psp
                            }
                        }

                    }
                    // With isPurchasing true, the redraw is followed by onBuyButtonClick.
                    updateCreditCardView(isPurchasing)
                }
        }
    }
    /**
     * Data displayed by a payment method view.
     *
     * @property paymentType [PaymentMethodType]
     * @property title payment method name [String]
     * @property expiryDate formatted expiry date [String]
     * @property icon payment method icon [Drawable]
     * @property balance [Float]
     * @property currency [Currency]
     */
    data class PaymentMethodViewModel(
        val paymentType: PaymentMethodType,
        val title: String? = null,
        val expiryDate: String? = null,
        var icon: Drawable? = null,
        val balance: Float? = null,
        val currency: Currency? = null,
    )

    /**
     * These helpers take the activity and uiParams as parameters and read no fragment state.
     */
    companion object {
        /**
         * The layout is inflated with no parent. The amount line appears only when both amount and
         * currency are given, and the expiry only when its feature is on and the date is
         * non-empty. A disabled card hides the settings arrow with INVISIBLE, so it keeps its
         * space.
         */
        @SuppressLint("InflateParams")
        private fun createPaymentCardView(
            activity: AbstractActivity, isEnabled: Boolean = true,
            uiParams: UiParams, title: String?, expiryDate: String?, icon: Drawable?,
            amount: String? = null, currency: Currency? = null
        ) : View {
            val inflater = LayoutInflater.from(activity)
            val layout: View = inflater.inflate(
                group.flowbird.mpp.R.layout.layout_payment_method, null, false
            )

            val tvCardName: TextView = layout.findViewById(group.flowbird.mpp.R.id.tv_card_name)
            val tvCardExpiryDate: TextView = layout.findViewById(group.flowbird.mpp.R.id.tvCardExpiryDate)
            val cardImage: ImageView = layout.findViewById(group.flowbird.mpp.R.id.tv_card_image)
            val tvPayment: TextView = layout.findViewById(group.flowbird.mpp.R.id.tvPayment)
            cardImage.setImageDrawable(icon)
            tvCardName.applyTextColor(if (isEnabled) uiParams.black100 else uiParams.black50)
            tvCardName.text = title
            if (amount != null && currency != null) {
                tvPayment.visibility = View.VISIBLE
                tvPayment.applyTextColor(uiParams.accent100)
                amount.isNotNullOrEmpty()
                tvPayment.text = ParkeonUtils.adaptCurrencyPositionToSymbol(amount, currency)
            }

            if (uiParams.isCardExpiryDateVisibilityEnabled && expiryDate.isNotNullOrEmpty()) {
                tvCardExpiryDate.applyTextColor(uiParams.black50)
                tvCardExpiryDate.text = expiryDate
            } else {
                tvCardExpiryDate.visibility = View.GONE
            }

            val openSettings: View? = layout.findViewById(group.flowbird.mpp.R.id.openSettings)
            if (openSettings != null) {
                openSettings.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
            }
            return layout
        }

        /**
         * E-purses use their own list-item layout and every other type uses the card view, with
         * parkingCost turned into the amount text. The click action is attached only when
         * selection is enabled.
         */
        @SuppressLint("InflateParams")
        fun initPaymentMethodView(
            activity: AbstractActivity,
            viewModel: PaymentMethodViewModel,
            isSelectEnabled: Boolean = true,
            onClickAction: (() -> Unit)? = null,
            parkingCost: Float? = null,
            ticketMode: TicketMode = TicketMode.CREATE
        ): View {
            val uiParams = activity.uiParams
            val view = when (viewModel.paymentType) {
                EPURSE -> {
                    val inflater = LayoutInflater.from(activity)
                    val layout: View = inflater.inflate(
                        group.flowbird.mpp.R.layout.epurse_list_item, null, false
                    )
                    val icon: ImageView = layout.findViewById(group.flowbird.mpp.R.id.icon)
                    // Error colouring applies only when a parking cost is given and exceeds the
                    // balance. For example, cost 4.5 against balance 3.0 gives error100 for both
                    // colours and tints the icon. A smaller cost, a missing balance or no cost
                    // keeps black50 and black100.
                    val (colorDescription, colorText) = parkingCost?.let {
                        viewModel.balance?.takeIf { balance ->
                            it > balance
                        }
                            ?.let {
                                uiParams.error100.let { error100 ->
                                    icon.applyTintColorOnImageView(error100)

                                    error100 to error100
                                }
                            }
                    } ?: (uiParams.black50 to uiParams.black100)

                    val title = layout.findViewById<TextView>(group.flowbird.mpp.R.id.textViewItemTitle)
                    if (title != null) {
                        title.applyTextColor(colorText)
                        title.text = viewModel.title
                    }
                    val balance = layout.findViewById<TextView>(group.flowbird.mpp.R.id.textViewDescription)
                    if (balance != null) {
                        // The balance line is hidden in STOP mode but still filled in.
                        balance.visibility = if (ticketMode == TicketMode.STOP) View.GONE else View.VISIBLE
                        balance.applyTextColor(colorDescription)
                        balance.text = String.format(
                            "%s %s",
                            activity.getTranslatedString(R.string.start_count_balance),
                            ParkeonUtils.adaptCurrencyPositionToSymbol(
                                viewModel.balance.toString(),
                                viewModel.currency
                            )
                        )
                    }

                    // Formatted with currencyOnly set and no currency, then stored as an analytics
                    // user property each time the view is built.
                    val eurosBalance =
                        ParkeonUtils.adaptCurrencyPositionToSymbol(
                            viewModel.balance?.toString(),
                            null,
                            currencyOnly = true
                        )
                    activity.setAnalyticsUserProperty(
                        activity.getString(R.string.analytics_user_property_start_count),
                        eurosBalance
                    )

                    icon.setImageDrawable(viewModel.icon)

                    layout
                }
                else -> {
                    createPaymentCardView( activity, isSelectEnabled, uiParams, viewModel.title,
                        viewModel.expiryDate, viewModel.icon, parkingCost?.toString(), viewModel.currency)
                }
            }
            // Both layouts are expected to contain openSettings, since this lookup result is used
            // without a null check.
            val arrow = view.findViewById<ImageView>(R.id.openSettings)
            if (isSelectEnabled) {
                view.isEnabled = true
                arrow.visibility = View.VISIBLE
                onClickAction?.let {
                    view.setOnClickListener { onClickAction.invoke() }
                }
            } else {
                arrow.visibility = View.INVISIBLE
                view.isEnabled = false
            }
            return view
        }

        /**
         * Builds a tappable text placeholder whose label depends on isEPurseOnly; without an
         * action the click listener is set to null.
         */
        fun getEmptyCardsLayout(
            activity: AbstractActivity,
            onClickAction: ((View) -> Unit)? = null,
            isEPurseOnly: Boolean = false,
        ): MTextView {
            val btn = MTextView(activity, null)

            // Calculate proper text size considering the device density of the current activity and apply it as text size
            val display = activity.resources.displayMetrics
            // The dimension is in pixels, so dividing by density gives its dp value, which is then
            // applied as sp. For example, 28 px at density 2.0 becomes 14 sp.
            val baseTextSizeDp = activity.resources.getDimension(R.dimen.text_body_medium) / display.density
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSizeDp)

            btn.setTextColor(activity.uiParams.black50)

            val theme = activity.theme
            val outValue = TypedValue()
            // Uses the theme's selectableItemBackground so the placeholder gives the platform's
            // touch feedback.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            btn.setBackgroundResource(outValue.resourceId)


            btn.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = activity.resources.getDimension(R.dimen.default_margin_xlarge).toInt()
            btn.setPadding(padding, padding, padding, padding)

            btn.setText(
                activity.run {
                    if (isEPurseOnly) {
                        getTranslatedString(R.string.no_e_purse_added)
                    } else {
                        getTranslatedString(R.string.no_payment_methods_added)
                    }
                }
            )

            btn.setOnClickListener(
                onClickAction?.let { onClickAction ->
                    View.OnClickListener { clickedView -> onClickAction.invoke(clickedView) }
                }
            )

            return btn
        }


        fun getPaymentMethodViewModelTitle(
            abstractActivity: AbstractActivity,
            paymentMethod: PaymentMethodModel
        ): String? {
            return StringBuilder().run {
                val cardMaskedPan = PaymentMeansViewInitializer.getFormattedMaskedPan(
                    paymentMethod.data.displayMaskedPAN,
                    paymentMethod.cls,
                    paymentMethod.data.cardType, abstractActivity.uiParams.isPCardEnabled
                )
                // With no masked PAN, the translated type name is used. For OBRILIA that name
                // comes from the type matched by data.method, with BANK_CARD as the fallback.
                val string = cardMaskedPan ?: abstractActivity.getTranslatedString(
                    if (findForPaymentMethod(paymentMethod) == PaymentMethodType.OBRILIA) {
                        (findByPSP(paymentMethod.data.method) ?: BANK_CARD).displayNameId
                    } else {
                        (findForPaymentMethod(paymentMethod) ?: BANK_CARD).displayNameId
                    }
                )
                append(string)
                // A non-empty label is appended after " - ", so a label "Work" yields the name
                // followed by " - Work".
                paymentMethod.label?.takeIf {
                    !it.isNullOrEmpty()
                }?.let {
                    append(" - ")
                    append(it)
                }
                // A blank result becomes null, so callers fall back to the type's display name.
                takeIf { it.isNotBlank() }?.toString()
            }
        }

        /**
         * Translated expiry abbreviation followed by the formatted expiry date.
         */
        fun formatExpireDate(context: Context, expDate: String): String {
            // The translated abbreviation falls back to the app's own resource string when no
            // translation is found.
            return String.format(
                "%s %s",
                DynamicViewUtils.getTranslatedText(
                    context,
                    R.string.card_expiry_abbreviation,
                    context.getString(R.string.card_expiry_abbreviation)
                ),
                expDate.formatExpiryDate(context)
            )
        }
    }

}
