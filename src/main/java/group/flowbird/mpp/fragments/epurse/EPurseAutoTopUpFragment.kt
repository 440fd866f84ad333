/*
 * Shows and saves the automatic top-up settings of an e-purse account: a switch, a
 * minimum-threshold amount and a top-up amount, each with a plus/minus picker, plus the payment
 * method that will be charged. onViewCreated waits for the e-purse account and then for a top-up
 * order, whose topUpSteps keys give the allowed minimum and maximum; only then are the fields,
 * watchers, pickers and save button set up. Edits run through validateAmountInput and
 * checkAmountState, which clamp values into that range, and updateSaveButtonState compares them
 * with the baselines from initAutoRechargeAmounts. Saving builds a list of "replace" operations in
 * sendAutoRechargePatch and hands it to the view model, either directly or after an unsaved
 * payment method has been saved through the activity.
 */
package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.save_payment_methods_initializers.EPurseAutoTopUpSaveBankCardInit
import group.flowbird.mpp.databinding.AutoRechargeSettingsFragmentBinding
import group.flowbird.mpp.databinding.EpurseBalancePickerBinding
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setDescStyle

import java.text.DecimalFormat
import java.util.Currency

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach

/**
 * Depends on the base class for binding, viewModel, selectedPaymentMethod, uiParams and the
 * payment method helpers; this class adds the auto-recharge fields and the rules for clamping,
 * comparing and saving them.
 */
class EPurseAutoTopUpFragment : BaseEPurseTopUpFragment() {

    /**
     * First order of the latest topUpOrderCreated result; stays null until that arrives, so
     * min/max lookups return 0 and formatAmount has no currency before then.
     */
    private var order: OrderJson? = null
    /**
     * Set by setAmountText and cleared by the next afterTextChanged, so the watcher can tell
     * code-driven text from user typing and skip rewriting the text it just set.
     */
    private var programmaticUpdate = false
    /**
     * Baseline threshold used by hasAutoRechargeChanges; filled by initAutoRechargeAmounts, not by
     * later edits.
     */
    private var minThreshold = 0L
    /**
     * Baseline top-up amount, compared with the top-up field the same way as minThreshold.
     */
    private var autoRechargeAmount = 0L

    /**
     * Receives notifications from outside this fragment; id 69 carries the ActivityResult of
     * saving a payment method started in paymentAction.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            // result of saving a payment method
            69 -> {
                val result = obj as ActivityResult
                // Assigned whatever the result code is, so a result without the
                // "paymentMethodSaved" extra leaves selectedPaymentMethod null.
                selectedPaymentMethod =
                    result.data?.extras?.getParcelable<PaymentMethodModel>("paymentMethodSaved")
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only a successful save goes on to send the settings, now including the newly
                    // saved method's uid.
                    saveAutoRechargeSettings()
                }
            }
        }
    }

    /**
     * Returns the container inside this fragment's own layout when the base class asks for it.
     */
    override fun getPaymentMethodContainer(): FrameLayout =
        getAutoRechargeBinding().paymentMethodContainer

    /**
     * The cast holds because initViewBinding always inflates this binding type.
     */
    private fun getAutoRechargeBinding(): AutoRechargeSettingsFragmentBinding =
        binding as AutoRechargeSettingsFragmentBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AutoRechargeSettingsFragmentBinding =
        AutoRechargeSettingsFragmentBinding.inflate(inflater, container, false)

    /**
     * lateinit: set by the first ePursePaymentMethod emission; every init method and the patch
     * read it, so none may run before that observer fires.
     */
    lateinit var ePurseAccount: PaymentMethodModel

    @get:JvmName("currencyFormatValue")
    private val currencyFormat by lazy {
        // lazy computes this once, on first access, from whatever order holds at that moment, and
        // keeps that result afterwards.
        order?.topUpOrderResponse?.currency?.let { ParkeonUtils.getCurrencyFormat(it) as? DecimalFormat }
    }

    /**
     * Result of checkAmountState; ToSmall and ToBig make validateAmountInput replace the amount
     * with the min or max.
     */
    enum class AmountState { ToBig, ToSmall, Valid }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as EPurseActivity? ?: return
        val epurseBinding = binding as AutoRechargeSettingsFragmentBinding
        activity.setDefaultToolbar(epurseBinding.toolbar.root, true)
        epurseBinding.header.root.text = getTranslatedString(R.string.epurse_auto_recharge_title)

        // Order of setup: the account arrives first, then a top-up order is requested if none
        // exists, and the fields are filled when that order arrives.
        viewModel.ePursePaymentMethod.observe(viewLifecycleOwner) { accounts ->
            ePurseAccount = accounts!!
            viewModel.topUpOrderCreated.observe(viewLifecycleOwner) { topUpOrder ->
                val currencySymbol = ParkeonUtils.getCurrencySymbol(
                    order?.topUpOrderResponse?.currency?.let { Currency.getInstance(it) }
                )
                // Everything below reads order for currency and min/max, so it is stored before
                // the fields are initialised.
                order = topUpOrder.orders.firstOrNull()
                // set labels
                epurseBinding.minThresholdLabel.text = String.format(
                    getString(R.string.dynamic_space),
                    getTranslatedString(R.string.epurse_auto_recharge_when_balance_below),
                    currencySymbol
                )
                epurseBinding.amountTopUpLabel.text = String.format(
                    getString(R.string.dynamic_space),
                    getTranslatedString(R.string.epurse_auto_recharge_recharge_amount),
                    currencySymbol
                )
                // Baselines must be set before the fields and the save button, because
                // updateSaveButtonState compares against them.
                initAutoRechargeAmounts()
                initMinThresholdField()
                initAmountTopUpField()
                initSwitch()
                initSaveButton()
                // Watchers are attached after the fields are first filled; each setAmountText call
                // above leaves programmaticUpdate set until the next text change.
                addAmountWatcher(epurseBinding.minThresholdPicker.amountEditText)
                addAmountWatcher(epurseBinding.amountTopUpPicker.amountEditText)
                setupMinThresholdPicker()
                setupAmountTopUpPicker()
                updateSaveButtonState()

                // Runs each time the saved methods list is refreshed, for example after
                // saveAutoRechargeSettings or when the switch is turned on.
                viewModel.savedPaymentMethods.observe(viewLifecycleOwner, { savedMethods ->
                    val currentEPurse = savedMethods?.firstOrNull { it.uid == ePurseAccount.uid }
                    // A method the user already picked wins; otherwise the method whose uid
                    // matches the server's autoRecharge.paymentMethod is preselected.
                    if (selectedPaymentMethod == null) {
                        val activePM = currentEPurse?.data?.autoRecharge?.paymentMethod
                        selectedPaymentMethod = savedMethods?.firstOrNull { it.uid == activePM }
                    }

                    // With auto top-up on but no matching method, the user is pushed to choose
                    // one.
                    if (selectedPaymentMethod == null && epurseBinding.autoRechargeSwitch.isChecked)
                        showChoosePaymentPopup()

                    insertPaymentMethodView(getPaymentMethodView(activity, topUpOrder))
                })

            }
            // Only when no order is known yet; the created order comes back through
            // topUpOrderCreated and fills the screen.
            if (order == null)
                viewModel.topUpOrderCreate(
                    CreateOrderTopUpReqModel(
                        clientApp = ePurseAccount.uid
                    )
                )
        }
        // Lets the view model's changed flag set the save button directly, in addition to
        // updateSaveButtonState.
        viewModel.isTopUpDataChanged.observe(viewLifecycleOwner) {
            epurseBinding.saveButton.root.isEnabled = it!!
        }
        // Once the account uid is known, the initial e-purse payment method is fetched, which
        // feeds the ePursePaymentMethod observer above.
        viewModel.accUID.observe(viewLifecycleOwner) {
            it?.let { viewModel.getInitialEPursePaymentMethod(accUid = it) }
        }
        // Collected in the view's lifecycle scope, so collection ends with the view; each true
        // value shows the auto top-up alert.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.autoDataUpdated.collect {
                if (it) showAutoRechargeAlert()
            }
        }
        applyUiParams()
    }

    /**
     * Sends the patch with the switch's current state, then reloads saved methods so the observer
     * in onViewCreated redraws the payment method view.
     */
    private fun saveAutoRechargeSettings() {
        sendAutoRechargePatch(getAutoRechargeBinding().autoRechargeSwitch.isChecked)

        viewModel.getSavedPaymentMethods()
    }

    /**
     * No method selected: open the chooser. Saved method: send the settings now. Unsaved method:
     * have the activity save it first; its result returns as notification 69, which then sends the
     * settings.
     */
    override fun paymentAction() {
        val epurseBinding = getAutoRechargeBinding()
        // If not selected, trigger selection
        when (selectedPaymentMethod) {
            null -> {
                choosePaymentMethod()
            }

            else -> {
                val isSavedOption = selectedPaymentMethod!!.isSaved
                when (isSavedOption) {
                    true -> saveAutoRechargeSettings()
                    false -> (activity as ResultActivity?)?.savePaymentMethod(
                        selectedPaymentMethod!!,
                        null,
                        EPurseAutoTopUpSaveBankCardInit
                    )
                }
            }
        }
    }

    /**
     * Builds a list of "replace" operations on /data paths and sends them for this e-purse account
     * in one call.
     */
    private fun sendAutoRechargePatch(isActive: Boolean) {
        val epurseBinding = getAutoRechargeBinding()
        val patch = arrayListOf<PatchReqModel<*>>()
        patch.addAll(
            arrayListOf(
                PatchReqModel(
                    op = "replace",
                    path = "/data/autoRecharge/isActive",
                    value = isActive
                )
            )
        )
        // Field text is parsed as shown; a value that does not parse goes into the patch as null.
        val minThreshold = epurseBinding.minThresholdPicker.amountEditText.text?.toString()
            ?.let { parseAmount(it) }
        val autoRechargeAmount =
            epurseBinding.amountTopUpPicker.amountEditText.text?.toString()?.let {
                parseAmount(
                    it
                )
            }
        patch.addAll(
            arrayListOf(
                PatchReqModel(
                    op = "replace",
                    path = "/data/minThreshold",
                    value = minThreshold
                ),
                PatchReqModel(
                    op = "replace",
                    path = "/data/autoRecharge/amount",
                    value = autoRechargeAmount
                )
            )
        )
        // The payment method operation is added only when a method with a uid is selected;
        // otherwise the server value is left as is.
        selectedPaymentMethod?.uid
            ?.let { uid ->
                patch.add(
                    PatchReqModel(
                        op = "replace",
                        path = "/data/autoRecharge/paymentMethod",
                        value = uid
                    )
                )
            }

        // ePurseAccount.uid must be non-null here or the !! throws.
        viewModel.updateAutoPaymentMethod(ePurseAccount.uid!!, patch)
    }

    /**
     * Returns true when the server has no autoRecharge block. Otherwise an unparseable field
     * counts as a change. Amounts are compared with the baselines from initAutoRechargeAmounts,
     * not with the server data.
     */
    private fun hasAutoRechargeChanges(model: PaymentMethodModel): Boolean {
        val binding = getAutoRechargeBinding()
        val serverData = model.data.autoRecharge ?: return true

        // Toggling the switch away from the server's isActive counts as a change on its own.
        if (binding.autoRechargeSwitch.isChecked != serverData.isActive) return true

        val threshold = binding.minThresholdPicker.amountEditText.text?.toString()
            ?.let { parseAmount(it) } ?: return true
        // Example: baseline 500 and field parsing to 600 returns true; both 500 falls through to
        // the top-up check.
        if (threshold != minThreshold) return true

        val topUp = binding.amountTopUpPicker.amountEditText.text?.toString()
            ?.let { parseAmount(it) } ?: return true
        if (topUp != autoRechargeAmount) return true

        return false
    }

    /**
     * Marks the change as programmatic before setting text, so the watcher's afterTextChanged
     * leaves the text alone.
     */
    private fun setAmountText(editText: TextView?, value: Long) {
        programmaticUpdate = true
        editText?.text = formatAmount(value)
    }

    private fun showMinAmountMessage(min: Long) {
        // Shows the allowed range as "min - max", both with the currency symbol, on its own line
        // after the translated heading; used for both too-small and too-big input.
        displayMessage("${getTranslatedString(R.string.dynamic_threshold_amount_limits)}${System.lineSeparator()}\"${
            formatAmount(
                min,
                keepCurrencySymbol = true
            )
        } - ${formatAmount(getMaxTopUpAmount(), keepCurrencySymbol = true)}\"")
    }

    /**
     * Shown whenever autoDataUpdated emits true.
     */
    fun showAutoRechargeAlert() {
        screenManager?.displayAlertDialog(
            titleResId = R.string.auto_top_up_alert_title,
            messageResId = R.string.auto_top_up_alert_text_description,
            positiveBtnTitleId = R.string.ok_got_it_action
        )
    }

    fun showChoosePaymentPopup() {
        // Returns without a dialog when the fragment has no context.
        val popup = Popup(context ?: return, uiParams)
        // Not cancelable, so the only way out is the button, which opens the payment method
        // chooser.
        popup.setCancelable(false)
        popup.setMessage(R.string.autoRecharge_choosePayment_message)
        popup.setPositiveButton(R.string.ok_got_it_action) { dialog, which ->
            choosePaymentMethod()
            dialog.dismiss()
        }

        displayDialog(popup)
    }

    /**
     * With an active server setting, the baselines are the server amount and threshold (threshold
     * 0 when absent); otherwise both are the smallest top-up step. Example: inactive and steps
     * 500, 1000, 5000 in that order give both baselines 500.
     */
    private fun initAutoRechargeAmounts() {
        val autoRecharge = ePurseAccount.data.autoRecharge
        val epurseData = ePurseAccount.data
        if (autoRecharge != null && autoRecharge.isActive) {
            autoRechargeAmount = autoRecharge.amount
            minThreshold = epurseData.minThreshold ?: 0L
        } else {
            minThreshold = getMinTopUpAmount()
            autoRechargeAmount = minThreshold
        }
    }

    /**
     * Switch on: enabled only when an amount or the switch differs from the baselines. Switch off:
     * enabled when the server had auto top-up active, or when the server has no autoRecharge block
     * at all.
     */
    private fun updateSaveButtonState() {
        val epurseBinding = getAutoRechargeBinding()
        epurseBinding.saveButton.root.isEnabled = if (epurseBinding.autoRechargeSwitch.isChecked)
            hasAutoRechargeChanges(ePurseAccount)
        else ePurseAccount.data.autoRecharge
            ?.let { epurseBinding.autoRechargeSwitch.isChecked != it.isActive } ?: true
    }

    // Generic function to validate amount
    private fun validateAmountInput(input: String, min: Long): CharSequence {
        // Commas are removed as grouping separators, so "1,500" reads as 1500 in cleanInput.
        val cleanInput = input.replace(",", "")
        val symbol = getCurrencyFormat()?.decimalFormatSymbols?.decimalSeparator
        // Text ending in the decimal separator, such as "12.", is returned unchanged so the user
        // can keep typing decimals.
        if (cleanInput.endsWith(symbol.toString())) return cleanInput

        val value = parseAmount(input)
        // Example with min 1 and max 5000: 7000 becomes 5000, 0 becomes 1, 300 stays 300; the
        // range message is shown for both out-of-range cases.
        return value?.let { amount ->
            val max = getMaxTopUpAmount()

            when (checkAmountState(amount, min)) {
                AmountState.ToSmall -> {
                    showMinAmountMessage(min)
                    min
                }

                AmountState.ToBig -> {
                    showMinAmountMessage(min)
                    max
                }

                AmountState.Valid -> amount
            }
        }.run { formatAmount(amount = this) }
    }

    /**
     * Pickers move by AMOUNT_MULTIPLIER, 100 per press.
     */
    private fun decrementAmount(value: Long) = value - AMOUNT_MULTIPLIER
    private fun incrementAmount(value: Long) = value + AMOUNT_MULTIPLIER

    // Add amountWatcher to handle user's modification
    private fun addAmountWatcher(editText: EditText) {
        // Every keystroke re-evaluates the save button through onTextChanged.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
                var userInput = s.toString()
                // User text gets commas turned into dots and is set back while the watcher is
                // detached, so that setText does not re-enter this method.
                userInput = userInput.replace(',', '.')
                if (!programmaticUpdate) {
                    editText.removeTextChangedListener(this)
                    editText.setText(userInput)
                    editText.addTextChangedListener(this)
                } else {
                    programmaticUpdate = false
                }
                // Puts the cursor at the end after any rewrite.
                editText.setSelection(editText.text.toString().length)
            }
        }
        editText.addTextChangedListener(watcher)
        // On leaving the field the text is clamped to 1..max and reformatted; if it still does not
        // parse, the field falls back to 500.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                parseAmount(validateAmountInput(editText.text.toString(), 1L).toString())?.let {
                    setAmountText(
                        editText,
                        it
                    )
                } ?: setAmountText(editText, 500L)
            }
        }
    }

    /**
     * Clears the menu after the base class fills it, so this screen shows no option items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * Active setting shows the server threshold (0 when absent); otherwise the field starts at
     * 500, which can differ from the minThreshold baseline.
     */
    private fun initMinThresholdField() {
        val editText = getAutoRechargeBinding().minThresholdPicker.amountEditText
        val minTopUpAmount = ePurseAccount.data.minThreshold ?: 0L

        val autoRecharge = ePurseAccount.data.autoRecharge
        if (autoRecharge != null && autoRecharge.isActive)
            setAmountText(editText, minTopUpAmount)
        else
            setAmountText(editText, 500L)
    }

    /**
     * The server amount is shown only if auto top-up is active and the amount is positive and at
     * least the smallest step.
     */
    private fun initAmountTopUpField() {
        val autoRechargeAmount = ePurseAccount.data.autoRecharge?.amount ?: 0L

        val autoRecharge = ePurseAccount.data.autoRecharge
        if (autoRecharge != null && autoRecharge.isActive && autoRechargeAmount > 0L
            && autoRechargeAmount >= getMinTopUpAmount()
        ) {
            setAmountText(getAutoRechargeBinding().amountTopUpPicker.amountEditText, autoRechargeAmount)
        } else {
            // Without topUpSteps, min is null and the field keeps its current text.
            val min = order?.topUpOrderResponse?.topUpSteps?.let { getMinTopUpAmount() }
            if (min != null) setAmountText(
                getAutoRechargeBinding().amountTopUpPicker.amountEditText,
                min
            )
        }
    }

    private fun setupAmountTopUpPicker() {
        val pickerLayout = getAutoRechargeBinding().amountTopUpPicker
        setupPickerButtons(pickerLayout)
    }

    private fun setupMinThresholdPicker() {
        val pickerLayout = getAutoRechargeBinding().minThresholdPicker
        setupPickerButtons(pickerLayout)
    }

    /**
     * Gives one picker its state drawables and click handlers; does nothing if the fragment has no
     * context.
     */
    private fun setupPickerButtons(pickerLayout: EpurseBalancePickerBinding) {
        val context = context ?: return
        pickerLayout.buttonMinus.setImageDrawable(
            UiParamsSetter.getStateDrawable(context, R.drawable.ic_minus_small, uiParams.primary100)
        )
        pickerLayout.buttonMinus.setOnClickListener { view ->
            decrementPicker(pickerLayout.buttonMinus, pickerLayout.amountEditText)
        }
        pickerLayout.buttonPlus.setImageDrawable(
            UiParamsSetter.getStateDrawable(context, R.drawable.ic_plus_small, uiParams.primary100)
        )
        pickerLayout.buttonPlus.setOnClickListener { view ->
            incrementPicker(pickerLayout.buttonPlus, pickerLayout.amountEditText)
        }
    }

    /**
     * Upper bound is the largest top-up step; with no order that is 0, so any amount above 0 is
     * ToBig.
     */
    private fun checkAmountState(amount: Long, min: Long): AmountState {
        val max = getMaxTopUpAmount()
        return when {
            amount < min -> AmountState.ToSmall
            amount > max -> AmountState.ToBig
            else -> AmountState.Valid
        }
    }

    /**
     * Returns early at exactly 1. Otherwise steps down by 100 and clamps through
     * validateAmountInput with min 1; example: 50 becomes -50, is ToSmall, and the field shows 1.
     */
    private fun decrementPicker(button: ImageView, editText: EditText) {
        val amount = parseAmount(editText.text.toString()) ?: 0L
        if (amount == 1L) return
        val next = decrementAmount(amount)
        val validated = validateAmountInput(formatAmount(next).toString(), 1L)
        val parsed = parseAmount(validated.toString())
        setAmountText(editText, parsed ?: 1L)
        button.isEnabled = true
    }

    /**
     * Returns early at exactly the max. Example with max 5000: 4950 becomes 5050, is ToBig, and
     * the field shows 5000.
     */
    private fun incrementPicker(button: ImageView, editText: EditText) {
        val amount = parseAmount(editText.text.toString()) ?: 0L
        if (amount == getMaxTopUpAmount()) return
        val next = incrementAmount(amount)
        val validated = validateAmountInput(formatAmount(next).toString(), 1L)
        val parsed = parseAmount(validated.toString())
        setAmountText(editText, parsed ?: getMaxTopUpAmount())
        button.isEnabled = true
    }

    /**
     * On click both fields must lie in 1..max; unparseable text counts as 0 and fails.
     */
    private fun initSaveButton() {
        val epurseBinding = getAutoRechargeBinding()

        epurseBinding.saveButton.root.applyColorOnButton(uiParams.primary100)
        epurseBinding.saveButton.root.let {
            it.text = getTranslatedString(R.string.activity_cb_add_add_button)

            it.setOnClickListener {
                val minState =
                    checkAmountState(
                        parseAmount(epurseBinding.minThresholdPicker.amountEditText.text.toString())
                            ?: 0L,
                        1L
                    ) == AmountState.Valid
                val topUpState =
                    checkAmountState(
                        parseAmount(epurseBinding.amountTopUpPicker.amountEditText.text.toString())
                            ?: 0L,
                        1L
                    ) == AmountState.Valid

                if (minState && topUpState) {
                    // Turning on goes through check3dsAndPay; turning off sends the patch right
                    // away with isActive false.
                    if (epurseBinding.autoRechargeSwitch.isChecked)
                        check3dsAndPay()
                    else
                        sendAutoRechargePatch(epurseBinding.autoRechargeSwitch.isChecked)
                } else {
                    // Clearing focus fires the focus listeners, which clamp and rewrite both
                    // fields.
                    epurseBinding.minThresholdPicker.amountEditText.clearFocus()
                    epurseBinding.amountTopUpPicker.amountEditText.clearFocus()
                }
            }
        }
        updateSaveButtonState()
    }

    /**
     * The listener is attached before the initial isChecked assignment, so a server state of
     * active fires it; an inactive state does not change the switch and leaves contentLayout as
     * inflated.
     */
    private fun initSwitch() {
        val epurseBinding = getAutoRechargeBinding()

        epurseBinding.autoRechargeSwitch.setOnCheckedChangeListener { button, isChecked ->
            onAutoTopUpCheckedChanged(this, epurseBinding, button, isChecked)
        }
        val autoRecharge = ePurseAccount.data.autoRecharge
        epurseBinding.autoRechargeSwitch.isChecked = (autoRecharge?.isActive ?: false)
        // State pushed by the view model moves the switch only while no payment method is
        // selected.
        viewModel.autoTopUpSwitchFeedback.onEach { isActive ->
            if (selectedPaymentMethod == null)
                epurseBinding.autoRechargeSwitch.isChecked = isActive
        }.observeInLifecycle(viewLifecycleOwner)
    }

    /**
     * Gives the lazily cached currency format; may be null, making the separator check in
     * validateAmountInput compare with "null".
     */
    private fun getCurrencyFormat(): DecimalFormat? {
        return currencyFormat
    }

    /**
     * The amount is turned into a Double string, e.g. 1500 into "1500.0", and passed with the
     * order's currency and the inverse of keepCurrencySymbol.
     */
    private fun formatAmount(
        amount: Long?,
        withDecimal: Boolean = true,
        keepCurrencySymbol: Boolean = false
    ): CharSequence {
        return ParkeonUtils.adaptCurrencyPositionToSymbol(
            amount?.toDouble().toString(),
            order?.topUpOrderResponse?.currency?.let { Currency.getInstance(it) },
            withDecimal,
            !keepCurrencySymbol
        )
    }

    /**
     * First key of topUpSteps in its iteration order, or 0 with no order or no steps;
     * getMaxTopUpAmount takes the last key.
     */
    private fun getMinTopUpAmount(): Long {
        return order?.topUpOrderResponse?.topUpSteps?.keys?.firstOrNull() ?: 0L
    }

    private fun getMaxTopUpAmount(): Long {
        return order?.topUpOrderResponse?.topUpSteps?.keys?.lastOrNull() ?: 0L
    }

    /**
     * Applies the theme colours from uiParams to the labels, switch, picker buttons, amount fields
     * and save button.
     */
    private fun applyUiParams() {
        val binding = getAutoRechargeBinding()

        binding.header.root.setDescStyle(uiParams)
        binding.enableAutoRechargeLabel.applyTextColor(uiParams.accent100)
        binding.descriptionAutoRecharge.setDescStyle(uiParams)
        binding.autoRechargeSwitch.applyColorOnSwitch(uiParams)
        binding.topUpLabel.applyTextColor(uiParams.accent100)
        binding.minThresholdLabel.setDescStyle(uiParams)
        // minimum threshold picker
        val minThresholdPicker = binding.minThresholdPicker
        minThresholdPicker.buttonMinus.applyTintColorOnImageView(uiParams.primary100)
        minThresholdPicker.buttonPlus.applyTintColorOnImageView(uiParams.primary100)
        minThresholdPicker.amountEditText.setTextColor(uiParams.secondary100)
        // top-up amount picker
        val amountTopUpPicker = binding.amountTopUpPicker
        amountTopUpPicker.buttonMinus.applyTintColorOnImageView(uiParams.primary100)
        amountTopUpPicker.buttonPlus.applyTintColorOnImageView(uiParams.primary100)
        amountTopUpPicker.amountEditText.setTextColor(uiParams.secondary100)
        binding.amountTopUpLabel.setDescStyle(uiParams)
        binding.saveButton.root.applyColorOnButton(uiParams.primary100)
    }

    companion object {
        /**
         * Step used by the plus and minus pickers.
         */
        const val AMOUNT_MULTIPLIER = 100L

        /**
         * Static entry points that run the same step logic as the picker buttons for a given
         * fragment and picker.
         */
        @JvmStatic
        fun bridgeMinusClick(fragment: EPurseAutoTopUpFragment, picker: EpurseBalancePickerBinding, view: View) =
            fragment.decrementPicker(picker.buttonMinus, picker.amountEditText)

        @JvmStatic
        fun bridgePlusClick(fragment: EPurseAutoTopUpFragment, picker: EpurseBalancePickerBinding, view: View) =
            fragment.incrementPicker(picker.buttonPlus, picker.amountEditText)

        /**
         * Switch handler: turning on reloads saved payment methods, which can prompt for a method;
         * the content area is shown only while on, and the save button state is recomputed every
         * time.
         */
        @JvmStatic
        fun onAutoTopUpCheckedChanged(fragment: EPurseAutoTopUpFragment, epurseBinding: AutoRechargeSettingsFragmentBinding, button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                fragment.viewModel.getSavedPaymentMethods()
            }
            epurseBinding.contentLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            fragment.updateSaveButtonState()
        }
    }
}
