/*
 * Builds the payment-summary screen for a parking order and collects the choices the customer
 * makes on it before purchase. It reads the current order confirmation as an OrderConfirmationJson
 * and uses it to set up the billing summary, the SMS and auto-renewal checkboxes, the legal and
 * withdrawal info messages and the reminder-delay row. The reminder delay comes from a bookmark,
 * from the customer's preferences or from one of three picker dialogs, whose results arrive
 * through onNotification. The delay shown is kept as an ISO-8601 duration in reminderDelay2, which
 * prepareOrderConfirmation copies into reminderDelay along with the SMS and push alert requests.
 * onBuyButtonClick can replace reminderDelay with the values picked in the minutes or days/hours
 * pickers before it hands off to the base class.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.dialogs.SpecificDaysDialog
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.FineOrderJson
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.model.order.json.durationDateHolder
import group.flowbird.mpp.model.order.json.freeDateHolder
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicleObj
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.rest.PushAlert
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.SmsAlert
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getShortNotEmptyDate
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.views.LegalInformationPopup
import group.flowbird.mpp.views.infoMessages.LegalInfoMessage
import group.flowbird.mpp.views.infoMessages.WithdrawalInfoMessageDialog
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams
import kotlinx.coroutines.launch

class PaymentSummaryFragment : BasePaymentSummaryFragment() {

    /**
     * Each picked value stays null until a picker result arrives or a fallback default is applied
     * through setReminderMinutes or setReminderDaysHours. onBuyButtonClick reads them to build the
     * final reminderDelay.
     */
    private var pickedMinutes: Int? = null
    private var pickedHours: Int? = null
    private var pickedDays: Int? = null
    /**
     * Created lazily by setupLegalInformationText or showLegalInfoMessageIfNeeded. The info menu
     * item toggles its explanation when there is no withdrawal message.
     */
    private var legalInfoMessage: LegalInfoMessage? = null
    /**
     * Created only when the confirmation carries a non-empty withdrawal message. When it exists,
     * the info menu item toggles it instead of the legal message.
     */
    private var withdrawalInfoMessage: WithdrawalInfoMessageDialog? = null

    private val notStartStopFeeTitleStringResId = R.string.ticket_list_service_fee
    override val trackScreenNameResId: Int? = R.string.track_screen_end_extended_parking_payment_summary

    /**
     * Holds the ISO-8601 duration of the reminder delay currently shown, for example "PT15M",
     * "P1DT0H" or "PT2H30M". prepareOrderConfirmation copies it into reminderDelay. It stays empty
     * if no reminder layout was set up.
     */
    private var reminderDelay2: String = ""
    /**
     * Keeps the clamped hours and minutes of the recurrent hourly reminder. Its values seed the
     * hours/minutes picker, so it has to stay in step with what setReminderHoursMinutes displays.
     */
    private val reminderDateHolder =  DateHolder()

    /**
     * Expects the base class to have inflated a BillingBinding. Any other binding type fails the
     * cast the first time a view is accessed.
     */
    private val billingBinding get() = binding as BillingBinding

    private fun showLegalInformationPopup() {
        displayDialog(LegalInformationPopup(requireContext(), uiParams.primary100))
    }

    /**
     * The info item is shown only when the order's country does not hide legal information and
     * either FPS payment is active or the confirmation has a withdrawal message.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.info, menu)
        val item = menu.findItem(R.id.action_info)
        val orderConfirmation = orderConfirmation as OrderConfirmationJson?

        item?.let {
            it.isVisible =
                isLegalInformationEnabled() &&
                (isFpsPaymentActive() || !orderConfirmation?.withdrawalMessage.isNullOrEmpty()
            )
        }
    }

    /**
     * The minutes picked take precedence, for example 20 gives "PT20M". Otherwise days and hours
     * are used only when both were picked, for example 1 and 2 give "P1DT2H". If nothing was
     * picked, reminderDelay is left as it was. The assignment happens before super so the base
     * purchase flow sees the new value.
     */
    override fun onBuyButtonClick() {
        pickedMinutes?.let { minutes ->
            reminderDelay = "PT${minutes}M"
        } ?: pickedHours?.let { hours ->
            pickedDays?.let { days ->
                reminderDelay = "P${days}DT${hours}H"
            }
        }

        super.onBuyButtonClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a MainActivity host the method returns before any setup, including the purchase
        // click listener.
        val mainActivity = activity as MainActivity? ?: return
        val orderConfirmation = orderConfirmation as OrderConfirmationJson?

        val binding = billingBinding
        val uiParams = uiParams

        binding.infoImage.applyTintColorOnImageView(getIconColorFromUiParams(uiParams))

        binding.smsConfirmationCheckBox.applyColorOnCheckBox(
            uiParams.primary100, uiParams.black30, uiParams.black100
        )

        binding.autoRenewalCheckbox.applyColorOnCheckBox(
            uiParams.primary100, uiParams.black30, uiParams.black100
        )

        // The title icon falls back to interparkingTheme when the confirmation has no theme.
        val theme = orderConfirmation?.theme ?: interparkingTheme
        mainActivity.setTitleIcon(InterParkingOperator.getByName(theme).getIcon(mainActivity))

        // When an existing session is extended, a pre-authorization warning may be shown. The
        // amount is this screen's totalAmount plus the confirmation's totalAmount truncated to an
        // Int; for example 300 + 250.9 shows the label for 550.
        if (ticketMode == TicketMode.EXTEND) {
            orderConfirmation?.let {
                if (it.isFitPreAuthWarning) {
                    binding.mtvIsFitPreAuthWarning.let {
                        it.visibility = View.VISIBLE
                        val key = uiParams.warning100
                        it.background = UiParamsSetter.getBorderBackgroundDrawable(
                            it.context,
                            key, uiParams.white100
                        )
                        it.setTextColor(key)
                        val totalFee = totalAmount + orderConfirmation.totalAmount.toInt()
                        val preAuthPrice =
                            ParkeonUtils.getFreeOrAmountLabel(it.context, totalFee.toString(), orderConfirmation.currency)
                        it.text = getString(R.string.warning_information_is_fif_warning, preAuthPrice)
                    }
                }
            }
            trackEvent(getString(2131953274), getString(R.string.track_screen_end_extended_parking_payment))
        }
        // The specific-days dialog comes first. Its dismiss callback calls
        // showLegalInfoMessageIfNeeded again, so the legal message can appear after that dialog
        // closes.
        showSpecificDaysDialogIfNeeded()
        showLegalInfoMessageIfNeeded()
        showWithdrawalInfoMessageIfNeeded()
        // Runs after showLegalInfoMessageIfNeeded. When ticket-summary legal text is disabled and
        // FPS is active, it replaces legalInfoMessage with a new instance.
        setupLegalInformationText()

        // Replaces any click listener on the purchase button layout. A tap records a tracking
        // event and then shows the day-card warning popup.
        buttonPurchase.buttonLayout.setOnClickListener { onDayCardWarningClick(this, it) }
    }

    /**
     * There are two modes. With ticket-summary legal text enabled, the link opens the country's
     * legal references page. Otherwise, when FPS is active, it opens the legal information popup.
     * The text is visible in the first mode, or when FPS is active and the country allows legal
     * information. With FPS active but legal information hidden, the listener is set but the view
     * stays gone.
     */
    private fun setupLegalInformationText() {
        billingBinding.let { binding ->
            val tv = binding.legalInformationTextView
            if (uiParams.isTicketSummaryLegalEnabled) {
                ParkeonUtils.makeTextViewHyperlink(tv)
                tv.setOnClickListener { onLegalReferenceClick(this, it) }
            } else if (isFpsPaymentActive()) {
                legalInfoMessage = LegalInfoMessage(context, view, uiParams).also {
                    ParkeonUtils.makeTextViewHyperlink(tv)
                    tv.setOnClickListener { onLegalInformationClick(this, it) }
                }
            }
            val shouldShowTextView = uiParams.isTicketSummaryLegalEnabled ||
                (isFpsPaymentActive() && isLegalInformationEnabled())
            tv.visibility = if (shouldShowTextView) View.VISIBLE else View.GONE
            if (tv.visibility == View.VISIBLE) {
                tv.applyTextColor(uiParams.textActionColor)
            }
        }
    }

    /**
     * An instance created earlier is reused, so calling this from both onViewCreated and the
     * specific-days dismiss callback does not build a second message object.
     */
    private fun showLegalInfoMessageIfNeeded() {
        if (isFpsPaymentActive() && isLegalInformationEnabled()) {
            if (legalInfoMessage == null) {
                legalInfoMessage = LegalInfoMessage(context, view, uiParams)
            }
            legalInfoMessage?.showMessageIfItNeedShowAutomatically()
        }
    }

    /**
     * Does nothing when the confirmation is missing or its withdrawal message is null or empty.
     */
    private fun showWithdrawalInfoMessageIfNeeded() {
        val orderConfirmation = orderConfirmation as OrderConfirmationJson?
        if (!orderConfirmation?.withdrawalMessage.isNullOrEmpty()) {
            if (withdrawalInfoMessage == null) {
                withdrawalInfoMessage = WithdrawalInfoMessageDialog(context, view, uiParams, orderConfirmation)
            }
            withdrawalInfoMessage?.showMessageIfItNeedShowAutomatically()
        }
    }

    /**
     * Takes the country from the first order, treating it either as a parking-ticket order or as a
     * fine order. first() requires a non-empty orders list whenever orders is present. When there
     * is no country or no matching deployment entry, legal information counts as enabled.
     */
    private fun isLegalInformationEnabled(): Boolean {
        val country = (orderConfirmation?.orders?.first() as? OrderJson)?.parkingTicketOrder?.country
            ?: (orderConfirmation?.orders?.first() as? FineOrderJson)?.fineOrder?.country
        val hideLegalInformation = country?.let { TrademarkSingleton.getDeploymentCountry(it)?.hideLegalInformation } ?: false
        return !hideLegalInformation
    }

    /**
     * Both the UI flag and the confirmation's own flag must be true. A missing confirmation counts
     * as inactive.
     */
    private fun isFpsPaymentActive(): Boolean {
        val orderConfirmation = orderConfirmation as OrderConfirmationJson?
        return uiParams.isFPSEnabled && orderConfirmation?.isFpsActive ?: false
    }

    /**
     * After the base treatment, start-stop orders at off-street points of sale get a simplified
     * billing summary. The SHPV warning is refreshed in every case, with that flag passed in.
     */
    override fun absTreatDurations() {
        super.absTreatDurations()

        (orderConfirmation as? OrderConfirmationJson)?.let { oj ->
            val offStreet = oj.firstParkingTicketResponse?.posClass == PosClassType.OFF_STREET
            val isStartStopOffStreet = oj.productType == ProductType.START_STOP && offStreet

            if (isStartStopOffStreet) {
                applyOffStreetBillingSummary(oj)
            }
            updateShpvWarningMessage(isStartStopOffStreet)
        }
    }

    /**
     * Hides the "from" and duration rows and keeps only a "paid until" row with the end date and a
     * fees row. The guideline moves to 25% of the width to suit the narrower content. Returns
     * early when the fragment is detached.
     */
    private fun applyOffStreetBillingSummary(orderConfirmation: OrderConfirmationJson) {
        val context = context ?: return
        val billingSummary = billingBinding.billingSummary

        billingSummary.apply {
            fromIcon.visibility = View.GONE
            billingFromTitleTextView.visibility = View.GONE
            billingFromDateTextView.visibility = View.GONE
            billingFromTimeTextView.visibility = View.GONE
            durationIcon.visibility = View.GONE
            paidDurationTitleTextView.visibility = View.GONE
            billingDurationTextView.visibility = View.GONE
            billingToDateTextView.visibility = View.GONE

            billingToTimeTextView.applyTextColor(uiParams.black100)

            guidelineVertical.setGuidelinePercent(0.25f)

            toIcon.apply {
                setImageResource(R.drawable.ic_calendar)
                applyTintColorOnImageView(uiParams.primaryIcon100)
            }

            priceIcon.apply {
                setImageResource(R.drawable.ic_euro)
                applyTintColorOnImageView(uiParams.primaryIcon100)
            }

            billingFaresTitleTextView.text = getTranslatedString(R.string.ticket_list_fees)
            billingToTitleTextView.text = getTranslatedString(R.string.ticket_list_paid_until)
            billingToTimeTextView.text = context.getShortNotEmptyDate(orderConfirmation.durationDateHolder)
        }
    }

    /**
     * The purchase button lives inside the billing layout's purchase include.
     */
    override val buttonPurchase: PurchaseButtonBinding get() = billingBinding.purchaseLayout.btnPurchase

    override fun getNotStartStopFeeTitleStringResId() = notStartStopFeeTitleStringResId


    /**
     * Builds the checkbox label from the translated "SMS confirmation" text and a fee label.
     * getFreeOrAmountLabel turns the fee into either a free label or an amount in the
     * confirmation's currency.
     */
    override fun absPrepareConfirmationItem() {

        val orderConfirmation = orderConfirmation as OrderConfirmationJson?
        val smsFeeAmount = ParkeonUtils.getFreeOrAmountLabel(requireActivity(), getSMSConfirmationFeeStr(orderConfirmation), orderConfirmation?.currency)
        billingBinding.smsConfirmationCheckBox.text = String.format(
            getString(R.string.ticket_list_sms_value),
            getTranslatedString(R.string.checkout_sms_confirmation), smsFeeAmount)
    }

    /**
     * Same scheme as the confirmation label, using the SMS reminder fee.
     */
    override fun absPrepareReminderItem() {
        val orderConfirmation = orderConfirmation as OrderConfirmationJson?
        val smsFeeAmount = ParkeonUtils.getFreeOrAmountLabel(requireActivity(), getSMSReminderFeeStr(orderConfirmation), orderConfirmation?.currency)
        billingBinding.smsReminderCheckBox.text = String.format(
            getString(R.string.ticket_list_sms_value),
            getTranslatedString(R.string.checkout_reminder), smsFeeAmount)
    }

    /**
     * The checkbox appears only for renewable long-term products, and then starts from the
     * confirmation's current auto-renewal flag. The listener is installed only in that case, so m
     * is non-null whenever it runs. Each toggle writes straight back into the confirmation object.
     */
    override fun absPrepareAutoRenewalItem() {
        val m = (orderConfirmation as OrderConfirmationJson?)
        billingBinding.autoRenewalCheckbox.run {
            val isVisible = m != null && m.productType == ProductType.LONG_TERM && m.isRenewable
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                isChecked = m?.isAutoRenewal ?: false
                setOnCheckedChangeListener { button, isChecked ->
                    onAutoRenewalCheckedChanged(m!!, this@PaymentSummaryFragment, button, isChecked)
                }
            }
        }
    }

    /**
     * After the base views, the free-duration discount message is refreshed. The start-stop info
     * message is shown only for start-stop orders without an active day card.
     */
    override fun initViews() {
        super.initViews()

        updateDiscountMessage()

        (orderConfirmation as OrderConfirmationJson?)?.apply {
            updateStartStopInfoMessage(
                productType == ProductType.START_STOP && !isDayCardActive
            )
        }
    }

    /**
     * Refreshes the service-fee line once the base amounts have been updated.
     */
    override fun absUpdateAmountLabels() {
        super.absUpdateAmountLabels()
        updateIncludingParkingPrice()
    }

    /**
     * Converts the customer's hourly push preference into minutes. For example, 1 h 15 gives 75
     * and 0 h 20 gives 20. Without a preference the result is 5.
     */
    private fun getCustomerReminderDelayMinutes(): Int {
        customer?.reminderDelayHourlyPush?.let {
            return if (it.hour > 0) {
                it.hour * 60 + it.minute
            } else {
                it.minute
            }
        }
        return 5
    }

    /**
     * Stores the values as picked, so onBuyButtonClick uses them, unlike a direct call to
     * showDaysHoursDelay.
     */
    private fun setReminderDaysHours(days: Int, hours: Int) {
        pickedDays = days
        pickedHours = hours
        showDaysHoursDelay(days, hours)
    }

    /**
     * Zero parts are left out. For example, 1 day 2 hours shows "1<days> 2<hours>", while 0 and 0
     * shows an empty text yet still stores "P0DT0H" in reminderDelay2.
     */
    private fun showDaysHoursDelay(days: Int, hours: Int) {
        billingBinding.let { binding ->
            binding.reminderDelayValueTextView.text = with(StringBuilder()) {
                if (days != 0) {
                    append(days)
                    append(getTranslatedString(R.string.toast_reminder_confirmation_days))
                    if (hours != 0) {
                        append(" ")
                    }
                }
                if (hours != 0) {
                    append(hours)
                    append(getTranslatedString(R.string.toast_reminder_confirmation_hours))
                }
                toString()
            }
            reminderDelay2 = "P${days}DT${hours}H"
        }
    }

    /**
     * Clamps the recurrent delay to a range of 30 minutes up to 8 hours. 0 h 10 becomes 0 h 30,
     * and 10 h 15 becomes 8 h 00. 8 h 45 is kept, because only hours above 8 are cut. The picked
     * fields are not set, so this value reaches the order only through reminderDelay2.
     */
    private fun setReminderHoursMinutes(hours: Int, minutes: Int) {
        reminderDateHolder.hour = hours
        reminderDateHolder.minute = minutes

        when {
            hours == 0 && minutes < 30 -> reminderDateHolder.minute = 30
            hours > 8 -> {
                reminderDateHolder.hour = 8
                reminderDateHolder.minute = 0
            }
        }

        showHoursMinutesDelay(reminderDateHolder.hour, reminderDateHolder.minute)
    }

    /**
     * For example, 2 and 30 show "2<hours> 30<minutes>" and store "PT2H30M".
     */
    private fun showHoursMinutesDelay(hours: Int, minutes: Int) {
        billingBinding.let { binding ->
            binding.reminderDelayValueTextView.text = with(StringBuilder()) {
                if (hours != 0) {
                    append(hours)
                    append(getTranslatedString(R.string.toast_reminder_confirmation_hours))
                    if (minutes != 0) {
                        append(" ")
                    }
                }
                if (minutes != 0) {
                    append(minutes)
                    append(getTranslatedString(R.string.toast_reminder_confirmation_minutes))
                }
                toString()
            }
            reminderDelay2 = "PT${hours}H${minutes}M"
        }
    }

    /**
     * Marks the minutes as picked, so onBuyButtonClick turns them into "PT<n>M".
     */
    private fun setReminderMinutes(minutes: Int) {
        pickedMinutes = minutes
        applyReminderMinutesText(minutes)
    }

    private fun applyReminderMinutesText(minutes: Int) {
        billingBinding.let { binding ->
            binding.reminderDelayValueTextView.text =
                "$minutes ${getTranslatedString(2131955214)}"
            reminderDelay2 = "PT${minutes}M"
        }
    }

    /**
     * Returns at once when the current customer has no mpp settings, which also skips the
     * analytics below. The reminder row is hidden for MINIPARK and VARIOFLEX, and for START_STOP
     * unless end-time expert mode is on. Every other or null product type shows it. A visible row
     * then shows either the recurrent hourly reminder, the push reminder or a link to settings,
     * depending on the customer's push flags.
     */
    override fun updateReminderLayout(notificationsData: CustomerModel?) {

        val mppReminder = flowbirdRepository.accountRepository.currentCustomer?.mpp ?: return

        orderConfirmation?.productType.let { productType ->
            billingBinding.reminderPeriodRoot.visibility = when (productType) {
                ProductType.MINIPARK, ProductType.VARIOFLEX, ProductType.START_STOP -> {
                    if (productType == ProductType.START_STOP && orderConfirmation?.isEndTimeExpertModeActive == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                else -> {
                    View.VISIBLE
                }
            }

            if (billingBinding.reminderPeriodRoot.visibility == View.VISIBLE) {

                // Start-stop orders with recurrent reminders enabled in the UI follow the
                // recurrent preference. All other cases follow the plain push-reminder preference.
                if (productType == ProductType.START_STOP && uiParams.isPreferencesRecurrentReminderEnabled) {
                    if (mppReminder.isReminderRecurrentPush == true) {
                        setupRecurrentHourlyReminder()
                    } else {
                        setSettingsClickListener(mppReminder)
                    }
                } else {
                    if (mppReminder.isReminderPush == true) {
                        setupPushReminderLayout()
                        setReminderPeriodClickListener()
                    } else {
                        setSettingsClickListener(mppReminder)
                    }
                }
            }
        }

        val abstractActivity = activity as AbstractActivity? ?: return
        // Analytics are sent only when notificationsData is passed in and remindersTurnedOn is
        // set. The vehicle-change refresh passes null, so it skips them.
        notificationsData?.mpp?.let { mpp ->
            mpp.remindersTurnedOn?.let {  remindersTurnedOn ->
                abstractActivity.setAnalyticsUserProperty(getString(R.string.user_property_reminders_turned_on), remindersTurnedOn)
                val eventName = getString(R.string.track_screen_parking_reminder_settings)
                val eventTrackBundle =
                    bundleOf(
                        getString(R.string.ga_ua_remindersTurnedOn) to remindersTurnedOn,
                    )
                trackEvent(eventName, eventTrackBundle)
            }
        }
    }

    /**
     * Long-term products pick days and hours. All other products pick minutes.
     */
    private fun setReminderPeriodClickListener() {
        billingBinding.reminderPeriodLinearLayout.setOnClickListener {
            if (orderConfirmation?.productType == ProductType.LONG_TERM) {
                showHoursDaysPickerDialog()
            } else {
                showMinutesPickerDialog()
            }
        }
    }

    /**
     * A reminder delay stored on the bookmark takes precedence over defaults based on the order
     * duration. An unknown duration counts as 0 seconds.
     */
    private fun setupPushReminderLayout() {

        val activity = activity as AbstractActivity? ?: return
        val binding = billingBinding

        binding.reminderDelayValueTextView.let { textView ->
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.applyTextColor(uiParams.textActionColor)
        }

        binding.itemHourlyText.let { typeface ->
            typeface.text = getTranslatedString(R.string.payment_reminder_ticketing_infos_scheduled)
            typeface.setTextColor(uiParams.black100)

            typeface.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(activity, R.drawable.ic_periodic_reminder)
                    ?.applyTintColorOnDrawable(uiParams.primaryIcon100), null, null, null
            )
        }

        val orderConfirmation = orderConfirmation as OrderConfirmationJson?
        val duration = orderConfirmation?.durationDateHolder?.durationInSeconds ?: 0
        val bookmark = bookmark

        if (bookmark != null && !bookmark.reminderDelay.isNullOrEmpty()) {
            setupBookmarkReminderText(duration)
        } else {
            applyDurationBasedReminder(duration)
        }
    }

    /**
     * Long-term: if the order is shorter than the customer's long-term delay, 0 days 1 hour is
     * used and marked as picked. For example, a 3600 s order against a one-day delay falls back to
     * 0 d 1 h. Otherwise the customer's default is shown, 1 day 0 hours if unset, without marking
     * it picked. Other products: a 600 s order with a 75-minute preference (4500 s) falls back to
     * 15 picked minutes. A 0 s duration always falls back, because the preference is at least 5
     * minutes.
     */
    private fun applyDurationBasedReminder(orderDuration: Long) {
        billingBinding.let { binding ->
            val productType = orderConfirmation?.productType
            if (productType == ProductType.LONG_TERM) {
                val minimumDuration = customer?.reminderDelayLongTermPush?.durationInSeconds ?: 0
                if (orderDuration < minimumDuration) {
                    setReminderDaysHours(0, 1)
                } else {
                    val hour = customer?.reminderDelayLongTermPush?.hour ?: 0
                    val day = customer?.reminderDelayLongTermPush?.day ?: 1
                    showDaysHoursDelay(day, hour)
                }
            } else {
                val minutes = getCustomerReminderDelayMinutes()
                if (orderDuration < minutes * 60) {
                    setReminderMinutes(15)
                } else {
                    applyReminderMinutesText(minutes)
                }
            }
        }
    }

    /**
     * The bookmark's delay string becomes reminderDelay2 and is parsed with IsoUtils.formatDate.
     * If the order is shorter than that delay, the same fallbacks apply as for customer defaults:
     * 0 d 1 h for long-term, 15 minutes otherwise. If not, the parsed delay is formatted for
     * display.
     */
    private fun setupBookmarkReminderText(orderDuration: Long) {
        val activity = activity as AbstractActivity? ?: return
        val binding = billingBinding

        val reminderTiming = bookmark?.reminderDelay?.toString() ?: ""
        reminderDelay2 = reminderTiming
        val reminderDateHolder = IsoUtils.formatDate(reminderTiming)
        val durationInSeconds = reminderDateHolder.durationInSeconds

        val representation = orderConfirmation?.productType
        if (representation == ProductType.LONG_TERM) {
            if (orderDuration < durationInSeconds) {
                setReminderDaysHours(0, 1)
            } else {
                binding.reminderDelayValueTextView.text =
                    formatReminderDelayText(activity, reminderDateHolder, orderConfirmation?.productType)
            }
        } else {
            if (orderDuration < durationInSeconds) {
                setReminderMinutes(15)
            } else {
                binding.reminderDelayValueTextView.text =
                    formatReminderDelayText(activity, reminderDateHolder, orderConfirmation?.productType)
            }
        }
    }

    /**
     * Long-term delays with days use the short day format. Without days, the hour count gets the
     * plural suffix when above 1 and the singular suffix otherwise, so 0 hours also gets the
     * singular. Other products use the hour-minute format when there are hours and the short
     * format when there are not.
     */
    private fun formatReminderDelayText(
        activity: AbstractActivity,
        reminderDateHolder: DateHolder,
        productType: ProductType?
    ): String {
        return if (productType == ProductType.LONG_TERM) {
            if (reminderDateHolder.day > 0) {
                reminderDateHolder.getShortMode(activity)
            } else {
                if (reminderDateHolder.hour > 1) {
                    reminderDateHolder.hour.toString() + getString(R.string.daily_reminder_plural)
                } else {
                    reminderDateHolder.hour.toString() + getTranslatedString(R.string.daily_reminder_singular)
                }
            }
        } else {
            if (reminderDateHolder.hour > 0) {
                reminderDateHolder.getHourMinuteShort(activity)
            } else {
                reminderDateHolder.getShortMode(activity)
            }
        }
    }

    /**
     * The recurrent delay comes from the bookmark when it has one, otherwise from the customer's
     * recurrent preference, with defaults of 0 h and 30 min. When the order is shorter than that
     * delay, 0 h 30 is used. Every path goes through the clamp in setReminderHoursMinutes.
     */
    private fun setupRecurrentHourlyReminder() {

        val activity = activity as AbstractActivity? ?: return
        val binding = billingBinding

        binding.itemHourlyText.apply {
            text = getTranslatedString(R.string.reminder_hourly_preference_label)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(activity, R.drawable.ic_periodic_reminder)?.applyTintColorOnDrawable(uiParams.primaryIcon100),
                null, null, null
            )
        }

        val orderConfirmation = orderConfirmation as OrderConfirmationJson?
        val orderDuration = orderConfirmation?.durationDateHolder?.durationInSeconds ?: 0
        val bookmark = bookmark

        if (bookmark != null && !bookmark.reminderDelay.isNullOrEmpty()) {
            reminderDelay2 = bookmark.reminderDelay ?: ""
            val reminderDateHolder = IsoUtils.formatDate(reminderDelay2)
            if (orderDuration < reminderDateHolder.durationInSeconds) {
                setReminderHoursMinutes(0, 30)
            } else {
                val hour = reminderDateHolder.hour
                val minute = reminderDateHolder.minute
                setReminderHoursMinutes(hour, minute)
            }
        } else {
            if (orderDuration < (customer?.reminderRecurrentHourlyPush?.durationInSeconds ?: 0)) {
                setReminderHoursMinutes(0, 30)
            } else {
                val hour = customer?.reminderRecurrentHourlyPush?.hour ?: 0
                val minute = customer?.reminderRecurrentHourlyPush?.minute ?: 30
                setReminderHoursMinutes(hour, minute)
            }
        }
        // The picker opened here is seeded from reminderDateHolder, so it starts from the clamped
        // values.
        binding.reminderPeriodLinearLayout.setOnClickListener { showHoursMinutesPickerDialog() }
    }

    /**
     * The picker starts from the minutes already picked, then the customer's hourly minute, then
     * 15. Its result comes back as notification 16.
     */
    private fun showMinutesPickerDialog() {
        val activity: FragmentActivity? = activity
        activity?.let { that ->
            val fm = that.supportFragmentManager
            val minutes =
                pickedMinutes ?: customer?.reminderDelayHourlyPush?.minute ?: 15

            val args = bundleOf(Pair("minutes picked", minutes))

            MinutesPickerDialog().apply {
                arguments = args
            }.show(fm, "TIME_MINUTES")
        }
    }

    /**
     * Its result comes back as notification 59 with hours and minutes.
     */
    private fun showHoursMinutesPickerDialog() {
        val activity: FragmentActivity? = activity
        activity?.let { that ->
            val fm = that.supportFragmentManager

            val args = bundleOf(
                Pair("hours_picked", reminderDateHolder.hour),
                Pair("minutes_picked", reminderDateHolder.minute)
            )

            HoursMinutesPickerDialog().apply {
                arguments = args
            }.show(fm, null)
        }
    }

    /**
     * The picker starts from the values already picked, then the customer's long-term preference,
     * then 0 hours and 1 day. Its result comes back as notification 15 as a (days, hours) pair.
     */
    private fun showHoursDaysPickerDialog() {
        val activity: FragmentActivity? = activity
        activity?.let { that ->
            val fm = that.supportFragmentManager
            val hours = pickedHours ?: customer?.reminderDelayLongTermPush?.hour ?: 0
            val days = pickedDays ?: customer?.reminderDelayLongTermPush?.day ?: 1

            val args = bundleOf(
                Pair("hours picked", hours),
                Pair("days picked", days)
            )

            HoursDaysPickerDialog().apply {
                arguments = args
            }.show(fm, "TIME_DATES")
        }
    }

    /**
     * The base class handles each notification first. Ids other than those below are ignored here.
     */
    override fun onNotification(notificationId: Int, data: Any?) {
        super.onNotification(notificationId, data)
        when (notificationId) {
            // Minutes picked in the minutes picker
            16 -> {
                setReminderMinutes(data as Int)
            }
            // Days and hours picked in the hours/days picker
            15 -> {
                val (days, hours) = data as Pair<*, *>
                // A pair whose parts are not both Int is dropped without effect.
                if (days is Int && hours is Int) {
                    setReminderDaysHours(days, hours)
                }
            }
            // Hours and minutes picked in the hours/minutes picker
            59 -> {
                // The parts are read as Number so any numeric type is accepted.
                val pair = data as Pair<*, *>
                setReminderHoursMinutes(
                    (pair.first as Number).toInt(),
                    (pair.second as Number).toInt()
                )
            }
            // Vehicle selected for the order
            0 -> {
                val orderConfirmation = orderConfirmation as OrderConfirmationJson?
                val identifiedVehicle = data as IdentifiedVehicle?
                val email = flowbirdRepository.accountRepository.currentCustomer?.login ?: ""
                // A new order is requested only when the plate changes and the screen came from a
                // bookmark. On success the new confirmation is stored and the views are rebuilt in
                // the order initViews, absTreatDurations, updateReminderLayout. The default
                // parking order also gets the new vehicle. Errors go to the base error handling.
                // The progress bar tracks the job.
                if (orderConfirmation?.vehiclePlate != identifiedVehicle?.plate) {
                    bookmark?.let {
                        val job = lifecycleScope.launch {
                            val orderConfirmationResponse = BaseRepository.safeApiCall {
                                Rest.orderCreateBookmarkWithNewVehicle(
                                    email,
                                    it.id,
                                    OrderVehicleObj(identifiedVehicle)
                                )
                            }
                            when (orderConfirmationResponse) {
                                is HttpResult.Success -> {
                                    val orderConfirmation1: OrderConfirmationJson? =
                                        orderConfirmationResponse.data
                                    orderConfirmation1?.let { flowbirdRepository.accountRepository.setOrderConfirmation(it) }
                                    initViews()
                                    absTreatDurations()
                                    updateReminderLayout(null)
                                    val defaultParkingOrder =
                                        flowbirdRepository.accountRepository.defaultParkingOrder as Order?
                                    if (defaultParkingOrder != null) {
                                        defaultParkingOrder.updateVehicle(identifiedVehicle)
                                    }
                                }
                                is HttpResult.Error -> {
                                    super.onUnSuccessResponse(orderConfirmationResponse.parkeonApiError)
                                }
                            }
                        }
                        with(ProgressBarJobUtils) {
                            job.manageProgressbarVisibility()
                        }
                    }
                }
            }
        }
    }

    /**
     * The info item toggles the withdrawal message when one exists, otherwise the legal message.
     * Other menu items are not handled here and return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            val orderConfirmation = orderConfirmation as OrderConfirmationJson?
            if (!orderConfirmation?.withdrawalMessage.isNullOrEmpty()) {
                withdrawalInfoMessage?.showHideExplanationMessage()
            } else {
                legalInfoMessage?.showHideExplanationMessage()
            }
            return true
        }

        return false
    }

    /**
     * A missing confirmation is treated as an authentication failure and stops preparation. An SMS
     * alert proposal creates the alert request from the reminder checkbox. The confirmation flag
     * is added only when the proposal offers confirmation. A push proposal sets the push alert
     * from the customer's preference, on the existing request or on a new one. The displayed
     * reminder delay is copied last.
     */
    override fun prepareOrderConfirmation() {
        orderConfirmation ?: run {
            (activity as AuthenticatedActivity?)?.onAuthFailed(false)
            return
        }

        (orderConfirmation as OrderConfirmationJson?)?.apply {
            lastParkingTicketResponse?.alertProposals?.let { alerts ->
                alerts.find { it.alertClass == ParkingSessionReminderType.SMS.type }?.let { alert ->
                    this@PaymentSummaryFragment.alerts = AlertRequest(
                        smsAlert = SmsAlert(
                            reminder = billingBinding.smsReminderCheckBox.isChecked
                        )
                    )
                    alert.confirmation?.let {  this@PaymentSummaryFragment.alerts?.smsAlert?.confirmation = billingBinding.smsConfirmationCheckBox.isChecked }
                }

                alerts.find { it.alertClass == ParkingSessionReminderType.PUSH.type }?.let {
                    val customer = flowbirdRepository.accountRepository.currentCustomer
                    val activateReminder = customer?.mpp?.isReminderPush ?: false
                        this@PaymentSummaryFragment.alerts?.pushAlert = PushAlert(
                            activateReminder
                        )
                    this@PaymentSummaryFragment.alerts ?: run {
                        this@PaymentSummaryFragment.alerts = AlertRequest(pushAlert = PushAlert(activateReminder))
                    }
                }
            }
            reminderDelay = reminderDelay2
        }
    }

    private fun showSpecificDaysDialogIfNeeded() {
        createSpecificDaysDialog()?.also { dialog ->
            displayDialog(dialog)
        }
    }

    /**
     * Returns null when the fragment is detached, the confirmation is missing, or either
     * specific-period field is absent. In those cases no dialog is shown.
     */
    private fun createSpecificDaysDialog(): SpecificDaysDialog? {
        val context = context ?: return null
        val orderConfirmation = orderConfirmation as OrderConfirmationJson? ?: return null
        val specificPeriodApplied = orderConfirmation.specificPeriodApplied ?: return null
        val specificPeriodEndTime = orderConfirmation.specificPeriodEndTime ?: return null
        return SpecificDaysDialog(
            context,
            specificPeriodApplied,
            specificPeriodEndTime,
            { dialog, which ->
                onLegalInfoDialogDismiss(dialog, which)
            },
            uiParams,
        )
    }

    /**
     * Returns null without a typed confirmation. Off-street tickets report the parking-summary
     * screen name and others the terminated-parking name. The expiry is sent in UTC.
     */
    private fun buildTrackingBundle(): Bundle? {
        val json = orderConfirmation as? OrderConfirmationJson ?: return null
        val isOffStreet = json.parkingTicket?.cls == PosClassType.OFF_STREET.cls
        val tracking = getString(
            if (billingBinding.smsReminderCheckBox.isChecked)
                R.string.track_parameter_reminder_on
            else
                R.string.track_parameter_reminder_off,
        )
        return bundleOf(
            getString(R.string.ga_ua_remindersTurnedOn) to getString(if (isOffStreet) R.string.track_screen_parking_summary else R.string.track_screen_parking_terminated),
            getString(R.string.ga_ua_pos) to json.parkingTicket?.posLocation,
            getString(R.string.key_tracking) to tracking,
            getString(R.string.ga_ua_expireDateTime) to "${json.endDate?.toUTC()}",
        )
    }

    /**
     * Green styling is applied to the free-duration message. The view is hidden whenever the
     * message is null or empty.
     */
    private fun updateDiscountMessage() = billingBinding.discountMessageLayout.root.run {
        background.applyTintColorOnDrawable(uiParams.success100)
        applyTextColor(uiParams.success100)
        text = buildFreeDurationMessage()
        isVisible = !text.isNullOrEmpty()
    }

    /**
     * Returns early, leaving the view's visibility unchanged, when there is no confirmation or the
     * fee does not parse as a Float. The message shows only for a positive fee that should be
     * visible and when service-fee messages are not hidden. For example, a fee of "1.5" shows the
     * fee title followed by "1.5" placed with the currency symbol.
     */
    private fun updateIncludingParkingPrice() {
        val billingSummary = billingBinding.billingSummary
        val orderConfirmation = orderConfirmation as OrderConfirmationJson? ?: return

        val totalPrice = getServiceFeeAmount(orderConfirmation)?.toFloatOrNull() ?: return
        val canDisplayMessage = !NoTitleActivity.isHideServiceFeeMessage(flowbirdRepository.accountRepository)
        val isHaveFee = totalPrice > 0 && serviceFeeShouldBeVisible()

        billingSummary.includingParkingPriceMessageTextView.apply {
            val shouldShowMessage = isHaveFee && canDisplayMessage
            if (shouldShowMessage) {
                val serviceFeeText = getString(getFeeTitleStringResId(orderConfirmation))
                text = String.format(
                    "%s %s",
                    serviceFeeText,
                    ParkeonUtils.adaptCurrencyPositionToSymbol(
                        totalPrice.toString(),
                        orderConfirmation.currency
                    )
                )
            }
            isVisible = shouldShowMessage
        }

    }

    /**
     * Start-stop orders use the plain fees title. Every other product uses the service-fee title.
     */
    private fun getFeeTitleStringResId(orderConfirmation: OrderConfirmationJson) =
        if (orderConfirmation.productType != ProductType.START_STOP) getNotStartStopFeeTitleStringResId() else R.string.ticket_list_fees

    /**
     * Returns null when detached and "" without a typed confirmation. A message is built only when
     * the free duration has a non-empty short form and lasts more than 60 seconds.
     */
    private fun buildFreeDurationMessage(): String? {
        val context = context ?: return null
        val orderConfirmation = orderConfirmation as? OrderConfirmationJson ?: return ""
        val holder = orderConfirmation.freeDateHolder

        val shortModeString = holder.getShortMode(context)
        val freeDuration = shortModeString.isNotEmpty() && holder.durationInSeconds > 60
        return if (freeDuration) String.format(
            context.getString(R.string.mtv_free_duration),
            getTranslatedString(R.string.checkout_free_infos),
            shortModeString
        ) else ""
    }

    /**
     * Shows the legal info message, if needed, before closing the specific-days dialog.
     */
    private fun onLegalInfoDialogDismiss(dialog: DialogInterface, which: Int) {
        showLegalInfoMessageIfNeeded()
        dialog.dismiss()
    }


    /**
     * The click and change handlers take the fragment explicitly, so the lambdas registered in the
     * fragment only forward to them.
     */
    companion object {


        private fun onDayCardWarningClick(fragment: PaymentSummaryFragment, v: View) {
            fragment.trackEvent(
                fragment.getString(2131952131),
                fragment.buildTrackingBundle(),
            )
            fragment.showDayCardWarningPopup()
        }

        private fun onLegalInformationClick(fragment: PaymentSummaryFragment, v: View) {
            fragment.showLegalInformationPopup()
        }

        private fun onLegalReferenceClick(fragment: PaymentSummaryFragment, v: View) {
            val legalReferences = fragment.viewModel.getCountryData()?.legalReferencies
                ?: fragment.getTranslatedString(R.string.termsofservice_legal_references_website)

            fragment.startActivity(
                SimpleWebViewActivity.getIntent(
                    fragment.requireContext(),
                    legalReferences
                )
            )
        }

        /**
         * Writes the new auto-renewal state into the confirmation object and records a tracking
         * event whose value depends on whether the box was checked.
         */
        @JvmStatic
        fun onAutoRenewalCheckedChanged(m: OrderConfirmationJson, fragment: PaymentSummaryFragment, button: CompoundButton, isChecked: Boolean) {
            m.isAutoRenewal = isChecked
            fragment.trackEvent(fragment.getString(2131953274), fragment.getString(if (isChecked) 2131953223 else 2131953217))
        }
    }
}
