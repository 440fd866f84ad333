/*
 * Shows the payment summary for an order confirmation and carries the payment through to its
 * result. It fills the billing dates, duration, fare and SMS option checkboxes from the
 * confirmation, and computes the total including any checked SMS fees. performPayment chooses a
 * payment route: billing account, free, employee, ePurse or smooth payment, a card that needs a
 * security check, or adding a payment method. Card routes resolve a PaymentSecurityRequirement,
 * which handleSecurityRequirement turns into a card edit, an AVS confirmation or a direct call. A
 * "pending" confirmation starts a waiter whose outcome comes back through onNotification ids,
 * which show the confirmation dialog or an error message.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmInitializer
import group.flowbird.mpp.activities.confirm_initializers.OnStreetConfirmationCreateInit
import group.flowbird.mpp.activities.confirm_initializers.StartConfirmationInit
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.account.BaseReminderFragment
import group.flowbird.mpp.fragments.account.PushReminderFragment
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.MppReminderModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.model.order.json.durationDateHolder
import group.flowbird.mpp.model.order.json.paidAndFreeDurationDateHolder
import group.flowbird.mpp.model.order.json.getAmount
import group.flowbird.mpp.payment.orderStatus.OrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.swish.NewOrderConfirmationWaiter
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.ThreeDSecureChecker
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Abstract summary screen for paid products: it reads and updates orderConfirmation,
 * paymentMethodModel, totalAmount and binding, which are inherited from AbstractSummaryFragment.
 * Subclasses can override the open hooks for reminder settings, the confirmation dialog,
 * navigation, date fields and pending-order waiting.
 */
abstract class BasePaymentSummaryFragment : AbstractSummaryFragment() {

    /**
     * Fills the fee title cell with the ticket price label when the product is not start/stop.
     */
    override fun getNotStartStopFeeTitleStringResId() = R.string.ticket_price

    /**
     * Evaluated once, on first access; it yields false when there are no arguments or the key is
     * absent.
     */
    private val forfeitTariffSelectedLazy = lazy {
        this.arguments?.getBoolean(FORFEIT_TARIFF_SELECTED_BOOLEAN_BUNDLE_KEY, false) ?: false
    }

    /**
     * Null when the fragment has no arguments or the theme key was not supplied.
     */
    val interparkingTheme by lazy {
        arguments?.getString("com.parkeon-mpp.androidapp.sis_theme", null)
    }

    private val isForfeitTariffSelected: Boolean by forfeitTariffSelectedLazy

    /**
     * Null whenever the inherited binding is not a BillingBinding, so every billing view update
     * below silently does nothing in that case.
     */
    private val billingBinding: BillingBinding? get() = binding as? BillingBinding

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started. A cancelled result does nothing; an OK result retries the
     * payment.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { data ->
                IntentCompat.getParcelableExtra(data, "chosen_payment_method", PaymentMethodModel::class.java)?.let {
                    // Replaces the current method only when the returned intent carries a
                    // chosen_payment_method extra; otherwise the previous method is kept.
                    paymentMethodModel = it
                }
            }
            // THREE_D_SECURE has no branch of its own in handleSecurityRequirement, so it reaches
            // the else branch and calls performPaymentCall.
            handleSecurityRequirement(PaymentSecurityRequirement.THREE_D_SECURE)
        }
    }

    /**
     * Maps a security requirement onto the next payment step; it is called from the coroutine in
     * performPayment and again after a card edit returns.
     */
    private fun handleSecurityRequirement(secReq: PaymentSecurityRequirement) {
        val activity = this.activity ?: return // if there is no activity attached, don't go further

        when (secReq) {
            // Expects paymentMethodModel to be set, since the edit intent is built from it; the
            // edit screen's result comes back through resultLauncher.
            PaymentSecurityRequirement.CVV_UPDATE ->
                // if card can not be verified without a CVV, direct the user to the card edit screen
                // so that they can edit their CVV value and then complete their order
                CreditCardRegistrationActivity.getIntentForEdit(
                    activity,
                    paymentMethodModel!!,
                    orderId = orderConfirmation?.orderId
                ).let {
                    resultLauncher.launch(it)
                }

            // AVS security requirement
            PaymentSecurityRequirement.AVS -> checkSystemProvider(object : AbstractSummaryFragment.PSPCallback {
                override fun call(paymentProvider: PaymentProvider?) {
                    confirmWithAVS(
                        orderConfirmation!!,
                        isForceAntiDuplicate,
                        paymentProvider
                    )
                }
            })
            // 3DSecure and any other security requirement
            else -> performPaymentCall(isForceAntiDuplicate)
        }
    }

    private fun updateBillingDuration() {
        val context = context ?: return
        val ocm = orderConfirmation as? OrderConfirmationJson ?: return
        // With the full-duration wheel, both arguments are the full duration; otherwise the first
        // argument is only the paid-and-free part, while the second stays the full duration.
        val waitingDate = if (uiParams.isWheelFullDurationEnabled) {
            ocm.durationDateHolder
        } else {
            ocm.paidAndFreeDurationDateHolder
        }
        billingBinding?.billingSummary?.billingDurationTextView?.text =
            StringFormatter.getBillingDuration(waitingDate, ocm.durationDateHolder, context)
    }

    private fun setBeginningDate(beginningDate: OffsetDateTime) {
        // The from and to text views are filled the same way, through initDateTextViews; nothing
        // happens when the billing layout is absent.
        billingBinding?.billingSummary?.let {
            initDateTextViews(
                beginningDate,
                it.billingFromDateTextView,
                it.billingFromTimeTextView
            )
        }
    }

    private fun setEndingDate(endingDate: OffsetDateTime) {
        billingBinding?.billingSummary?.let {
            initDateTextViews(
                endingDate,
                it.billingToDateTextView,
                it.billingToTimeTextView
            )
        }
    }

    /**
     * Stores the confirmation in the account repository first, then hides progress and shows the
     * confirmation screen.
     */
    private fun handleConfirmationReceived(orderConfirmation: ConfirmationModel) {
        flowbirdRepository.accountRepository.orderConfirmation = orderConfirmation
        showConfirmationDialog()
    }

    private fun launchConfirmRequestSuccess() {
        // launchWhenResumed holds the call until the fragment is resumed, so a status change that
        // arrives in the background is handled on return, using orderConfirmation as it is at that
        // moment.
        lifecycleScope.launchWhenResumed {
            this@BasePaymentSummaryFragment.absOnConfirmRequestSuccess(orderConfirmation!!)
        }
    }

    private fun saveLastParkFacilityName(city: String?) {
        context?.parkeonSharedPreference
            ?.edit()
            ?.putString("last_park_facility_name", city)
            ?.apply()
    }

    // Tracks the checked SMS option, then the option change in general
    private fun onSmsCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The total is recomputed on every toggle, including unchecking; tracking events are sent
        // only when a box becomes checked.
        updateTotalAmount()
        if (isChecked) {
            when (button.id) {
                2131364031 -> trackEvent(getString(2131952237), null)
                2131364033 -> trackEvent(getString(2131952238), null)
            }
            trackEvent(getString(2131953274), getString(2131953222))
        }
    }

    override fun absOnConfirmRequestSuccess(confirmation: ConfirmationModel) {
        super.absOnConfirmRequestSuccess(confirmation)
        // A pending order is not shown as confirmed yet: the waiter reports back later through
        // notification 11 or 47. Any other status is shown at once, and the city is saved when
        // present.
        if (confirmation.orderStatus == "pending") {
            waitForPendingStatusChange(confirmation.orderId)
        } else {
            handleConfirmationReceived(confirmation)
            confirmation.city?.let { saveLastParkFacilityName(it) }
        }
    }

    override fun absTreatDurations() {
        // The dates are filled before the duration; both quietly skip when the confirmation is not
        // an OrderConfirmationJson.
        initBeginEndDateTimeFields()
        updateBillingDuration()
    }

    override fun absUpdateAmountLabels() {
        val billingFaresTextView = billingBinding?.billingSummary?.billingFaresTextView ?: return
        val context = billingFaresTextView.context
        // When the service fee is hidden and the fee-free amount parses, that amount is shown: for
        // example "2.50" gives 2.5. Otherwise, including a null or unparsable value, totalAmount
        // is shown.
        val ticketAmount =
            (if (!serviceFeeShouldBeVisible()) orderConfirmation?.totalAmountWithoutServiceFee else null).let {
                it?.toFloatOrNull() ?: totalAmount
            }

        billingFaresTextView.text =
            ParkeonUtils.getFormattedOrFreeAmount(
                context,
                ticketAmount,
                orderConfirmation?.currency
            )

        // The forfeit tariff is highlighted in the warning colour and bold; the other branch sets
        // only the colour and leaves the typeface as it is.
        if (isForfeitTariffSelected) {
            billingFaresTextView.setTextColor(uiParams.warning100)
            billingFaresTextView.setTypeface(null, Typeface.BOLD)
        } else {
            billingFaresTextView.setTextColor(uiParams.black100)
        }
    }

    override fun absUpdateSMSVisibility() {
        val ocm = orderConfirmation as? OrderConfirmationJson ?: return
        val customer = flowbirdRepository.accountRepository.currentCustomer

        // A single listener serves both checkboxes; onSmsCheckedChanged tells them apart by view
        // id.
        val checkedListener =
            CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
                onSmsCheckedChanged(compoundButton, b)
            }

        // Shown only when the order allows a confirmation SMS and the theme enables the checkbox.
        // The box is pre-checked from the customer's preference only when the order has
        // confirmation alerts. The listener is attached after isChecked is set, so that assignment
        // triggers neither tracking nor a total update.
        billingBinding?.smsConfirmationCheckBox?.let { chk ->
            chk.visibility =
                if (ocm.confirmationSMSAllowed() && uiParams.isSMSConfirmationCheckboxEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            if (ocm.hasConfirmationAlerts()) {
                chk.isChecked = customer?.mpp?.isAckAfterPaymentsSMS ?: false
            }
            chk.setOnCheckedChangeListener(checkedListener)
        }

        // Unlike the confirmation box, visibility depends only on the order allowing reminder SMS.
        billingBinding?.smsReminderCheckBox?.let { chk ->
            chk.visibility =
                if (ocm.reminderSMSAllowed()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (ocm.hasReminders()) {
                chk.isChecked = customer?.mpp?.isReminderSMS ?: false
            }
            chk.setOnCheckedChangeListener(checkedListener)
        }
    }

    /**
     * Start/stop orders label the button as done, because no payment is taken at that step; every
     * other product type reads pay.
     */
    override val buttonLabel: String
        get() = getTranslatedString(
            if (orderConfirmation?.productType === ProductType.START_STOP) {
                R.string.done
            } else {
                R.string.pay
            }
        )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every menu item, including any the superclass just inflated, so the summary
        // shows no options menu.
        menu.clear()
    }

    override fun onNotification(id: Int, arg: Any?) {
        super.onNotification(id, arg)

        val isObriliaWaiter = viewModel.isObriliaWaiter
        // Notification ids: 11 and 47 are sent by the waiters created in
        // waitForPendingStatusChange, and 46 triggers the deferred success handling.
        when (id) {
            // reminders data updated
            32 -> updateReminderLayout(arg as CustomerModel)

            // order confirmation received
            11 -> {
                (arg as? ConfirmationModel)?.let { handleConfirmationReceived(it) }
            }

            // In both error branches the card view is reset; with the Obrilia waiter, the payment
            // intent is recreated so a retry can start over.
            12 -> {
                if (isObriliaWaiter) {
                    viewModel.recreatePaymentIntent()
                    displayObriliaError()
                } else {
                    displayMessage(R.string.some_error_occured_retry)
                }
                resetHSCardView()
            }

            13 -> {
                if (isObriliaWaiter) {
                    viewModel.recreatePaymentIntent()
                }
                resetHSCardView()

                // This bare cast smart-casts arg to Throwable for the checks below; an arg of any
                // other type throws ClassCastException.
                arg as Throwable
                if (arg is HttpException) {
                    val responseCode = arg.code()
                    // HTTP failures are mapped to a message by status code; all other throwables
                    // go through the generic failure message.
                    displayMessage(getApiErrorMessageResID(responseCode))
                } else {
                    displayFailResponseErrorMessage(arg)
                }
            }

            // order payment failed
            47 -> {
                // Smart-casts arg to TransactionStatus so that its message can select the text
                // below.
                arg as TransactionStatus
                // The message is chosen first by payment method type, then by status message. For
                // example, SWISH with "timeout" gives swish_error_timeout, and an unknown SWISH
                // message falls back to ParkeonApiError. FPS ignores the message, OCTOPUS maps
                // "timeout" to a retry prompt, and other types get orderPaymentError.
                displayMessage(
                    when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)) {
                        PaymentMethodType.FPS -> R.string.swish_error_keepAppInForeground
                        PaymentMethodType.SWISH ->
                            when (arg.message) {
                                "undefined_status" -> R.string.swish_error_undefined
                                "timeout" -> R.string.swish_error_timeout
                                "declined" -> R.string.swish_error_notConfirmedInAppSwish

                                else -> ParkeonApiError(arg).messageId
                            }

                        PaymentMethodType.OCTOPUS ->
                            when (arg.message) {
                                "timeout" -> R.string.some_error_occured_retry
                                else -> R.string.errorWhileTravelling
                            }

                        else -> R.string.orderPaymentError
                    }
                )
            }

            // pending order status changed
            46 -> {
                launchConfirmRequestSuccess()
            }
        }
    }

    /**
     * Applies the branding colours to the purchase button once the base class has created the
     * views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonPurchase?.let {
            applyColorOnButton(it.buttonLayout, uiParams.primary100)
            applyTextColor(it.payButtonText, uiParams.primaryButton100)
        }
    }

    override fun performPayment() {
        // The branches are checked in order, so a billing account wins over a free transaction,
        // and both win over any payment method logic.
        when {
            // Billing account payment
            isBillingAccount() -> confirmWithBillingAccount(
                orderConfirmation = orderConfirmation!!,
                forceAntiDuplicate = isForceAntiDuplicate,
            )
            // Free transaction
            isFreeTransaction() -> performPaymentCall(forceAntiDuplicate = isForceAntiDuplicate)

            else -> {
                val customer: CustomerModel? = this@BasePaymentSummaryFragment.customer
                // False when there is no payment method or no data, because null never equals the
                // smooth payment type.
                val isSmoothPayments = this.paymentMethodModel
                    ?.data
                    ?.psp == PaymentMethodType.SMOOTH_PAYMENT.type
                when {
                    // Employees are charged directly, with no security requirement check.
                    customer != null && customer.isEmployee -> performPaymentCall(
                        isForceAntiDuplicate
                    )

                    // If payment calls use ePurse card or smooth payments, attempts issue a charge without authentication check
                    paymentMethodModel?.isEPurse == true || isSmoothPayments -> performPaymentCall(true)

                    // The accepted card types come from the first payment method of the
                    // confirmation only when the last order extends a ticket. If that value is
                    // null, they come from additionalPspData. When additionalPspData is also null,
                    // the method returns without paying and without showing progress.
                    paymentMethodModel != null -> {
                        val paymentMethod = paymentMethodModel!!
                        val additionalPspData = (if ((orderConfirmation?.lastOrder as? OrderJson)?.parkingTicketOrderExtend != null) {
                            orderConfirmation?.paymentMethods?.firstOrNull()?.cardTypeAccepted
                        } else {
                            null
                        })
                            // Without card types from the extended order's payment methods,
                            // defer to additionalPspData.cardTypeAccepted
                            ?: (orderConfirmation?.additionalPspData ?: return).cardTypeAccepted

                        // The security check runs in lifecycleScope, so it is cancelled if the
                        // fragment is destroyed; the progress bar is tied to this job's lifetime.
                        val job = lifecycleScope.launch {
                            val threeDSecureCheck = ThreeDSecureChecker(
                                paymentMethod,
                                additionalPspData
                            )
                            val secReq = threeDSecureCheck.securityRequirement

                            handleSecurityRequirement(secReq)
                        }
                        with(ProgressBarJobUtils) {
                            job.manageProgressbarVisibility(
                                message = getBankProgressMessageId()?.let { getTranslatedString(it) })
                        }
                    }

                    else -> addPaymentMethod()
                }
            }
        }
    }

    /**
     * True when a favourite country exists and does not disable the service fee. Otherwise it is
     * true only for a known method that is not an ePurse, so a null paymentMethodModel gives
     * false.
     */
    fun serviceFeeShouldBeVisible(): Boolean {
        val accountRepository = flowbirdRepository.accountRepository
        val userFavouriteCountry = NoTitleActivity.getUserFavouriteCountry(accountRepository)
        return if (userFavouriteCountry != null && !userFavouriteCountry.disableServiceFee) {
            true
        } else {
            paymentMethodModel?.isEPurse == false
        }
    }


    /**
     * Makes the reminder row open notification settings and restyles its text as a link with a
     * tinted chevron.
     */
    open fun setSettingsClickListener(reminderData: MppReminderModel) {
        val binding = billingBinding ?: return

        binding.reminderPeriodLinearLayout.setOnClickListener {
            this@BasePaymentSummaryFragment.goToNotificationSettings()
        }

        binding.itemHourlyText.apply {
            text = getTranslatedString(R.string.configure_alert_setting_text)
            setTextColor(uiParams.accent100)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_chevron_right)
                    ?.applyTintColorOnDrawable(uiParams.black50),
                null,
                null,
                null
            )
        }
        binding.reminderDelayValueTextView.text = ""//Reset before update the value
    }

    open fun showConfirmationDialog() {
        hideProgressDialog()
        // Requires the host to be a ResultActivity. With no activity attached it returns right
        // after hiding progress.
        val activity = getActivity() as ResultActivity? ?: return
        // Start/stop orders use the start confirmation. Other orders first copy ticketMode onto
        // the confirmation so the on-street initializer can read it.
        if (orderConfirmation?.productType === ProductType.START_STOP) {
            //start confirmation
            val si: ConfirmInitializer = StartConfirmationInit()
            si.show(activity, orderConfirmation!!, paymentMethodModel, bookmarkId)
        } else {
            //on-street confirmation
            orderConfirmation?.ticketMode = ticketMode
            val si: ConfirmInitializer = OnStreetConfirmationCreateInit()
            si.show(activity, orderConfirmation!!, paymentMethodModel, bookmarkId)
        }
    }

    fun getServiceFeeAmount(orderConfirmation: OrderConfirmationJson): String {
        // Falls back to "0" when there is no last ticket response or it has no service fee amount.
        return orderConfirmation.lastParkingTicketResponse?.serviceFeeAmount ?: "0"
    }

    override fun treatProductType(orderConfirmation: ConfirmationModel) {
        // Sets the labels for each product type before calling the superclass, which does its own
        // processing afterwards.
        when (orderConfirmation.productType) {
            ProductType.MINIPARK, ProductType.VARIOFLEX -> {
                billingBinding?.reminderPeriodRoot?.visibility = View.GONE
                trackEvent(
                    getString(R.string.purchaseConfirmationLabel),
                    getString(R.string.purchaseConfirmationAction),
                    getString(R.string.purchaseConfirm_notification_minipark_label),
                    null
                )
            }

            ProductType.START_STOP -> {
                setSummaryTableCellsTitleText(
                    R.string.last_price, R.string.last_fee,
                    R.string.last_time, R.string.min_fee_time
                )
                // Start/stop orders rename the summary cells to last price, last fee, last time
                // and minimum fee time.
                buttonPurchase?.payButtonText?.text = getTranslatedString(R.string.done)
            }

            // buttonLabel reads the fragment's orderConfirmation, not this parameter.
            ProductType.FINE -> buttonPurchase?.payButtonText?.text = buttonLabel
            else -> buttonPurchase?.payButtonText?.text = getTranslatedString(R.string.pay)
        }
        super.treatProductType(orderConfirmation)
    }

    /**
     * Does nothing unless the host is an AbstractActivity.
     */
    open fun goToNotificationSettings() {
        (activity as? AbstractActivity)?.goToFragment(
            PushReminderFragment::class.java.canonicalName,
            BaseReminderFragment.createArguments(true),
            false
        )
    }

    open fun initBeginEndDateTimeFields() {
        // Each date is set only when it is present, so a missing date leaves the previous text in
        // place.
        val ocm = orderConfirmation as? OrderConfirmationJson ?: return
        ocm.startDate?.let { setBeginningDate(it) }
        ocm.endDate?.let { setEndingDate(it) }
    }

    /**
     * Used for both ending and beginning dates despite the parameter name; formatting needs an
     * attached activity as its context.
     */
    fun initDateTextViews(beginningDate: OffsetDateTime, dateTextView: TextView?, timeTextView: TextView?) {
        val activity: FragmentActivity = activity ?: return
        dateTextView?.text = beginningDate.getMediumDate(context = activity)
        timeTextView?.text = beginningDate.getShortTime(context = activity)
    }

    override fun initTotalAmount() {
        val ocm = orderConfirmation as? OrderConfirmationJson ?: return
        // SMS fees are added only for checked boxes, and each checked fee must be a non-null
        // numeric string. For example, an amount of "3.00" with a checked confirmation fee of
        // "0.50" and an unchecked reminder gives a totalAmount of 3.5.
        var smsFeeSum = 0.0f
        if (billingBinding?.smsConfirmationCheckBox?.isChecked == true) {
            smsFeeSum += getSMSConfirmationFeeStr(ocm)!!.toFloat()
        }
        if (billingBinding?.smsReminderCheckBox?.isChecked == true) {
            smsFeeSum += getSMSReminderFeeStr(ocm)!!.toFloat()
        }
        val amount = ocm.getAmount(flowbirdRepository, paymentMethodType)
        totalAmount = amount.toFloat() + smsFeeSum
    }

    /**
     * Needs an attached activity, which must be an AbstractActivity. FPS, SWISH and OCTOPUS use
     * NewOrderConfirmationWaiter, which reports through ids 11 and 47 to onNotification; other
     * types use the default waiter.
     */
    open fun waitForPendingStatusChange(orderId: String) {
        val activity: FragmentActivity = activity ?: return

        // 11: order confirmation received, 47: order payment failed
        val orderConfirmationWaiter =
            when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)) {
                PaymentMethodType.FPS ->
                    NewOrderConfirmationWaiter(11, 47)
                PaymentMethodType.SWISH ->
                    NewOrderConfirmationWaiter(11, 47)
                PaymentMethodType.OCTOPUS ->
                    NewOrderConfirmationWaiter(11, 47)
                else -> OrderConfirmationWaiter()
            }

        // In milliseconds: OCTOPUS waits 120000 ms, two minutes, and every other type waits 60000
        // ms, one minute.
        val timeout =
            if (PaymentMethodType.findForPaymentMethod(paymentMethodModel) == PaymentMethodType.OCTOPUS) {
                120000L
            } else {
                60000L
            }
        orderConfirmationWaiter.startObservingOrderStatus(
            orderId,
            activity as AbstractActivity,
            timeout
        )
    }

    companion object {
        const val ARG_BOOKMARK = "_arg_bookmark"
        const val ARG_EXTEND_ORIGINAL_ORDER_ID = "_arg_original_order_id"
        /**
         * Argument key read by forfeitTariffSelectedLazy; when it is present and true, the fare is
         * drawn in the warning style.
         */
        const val FORFEIT_TARIFF_SELECTED_BOOLEAN_BUNDLE_KEY = "forfeit tariff selected"
    }
}
