/*
 * Runs the e-purse top-up screen: it creates a top-up order when the view is made, builds an
 * amount grid and an optional custom amount field from the order's topUpSteps, then confirms the
 * payment. onViewCreated wires every viewModel observer before starting order creation, either
 * directly from the pos_url argument or through the e-purse payment method lookup. The order lands
 * in createOrderTopUpRespModel, which most methods read without checking, so they rely on
 * topUpOrderCreated having fired first. The grid and the text field both write selectedAmount and
 * topUpFee, which the transfer button, recap popup and paymentAction read. A confirmation either
 * goes through the 3DS web view or straight to a success popup, then ends in an e-purse refresh or
 * in saving the payment method.
 */
package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.activities.save_payment_methods_initializers.EPurseTopUpSaveBankCardInit
import group.flowbird.mpp.databinding.EpurseTopUpFragmentBinding
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.payment.orderStatus.BaseOrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.OrderConfirmationWaiter
import group.flowbird.mpp.payment.orderStatus.swish.NewOrderConfirmationWaiter
import group.flowbird.mpp.utils.DecimalDigitsInputFilter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStrokeHighlight
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTitleTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.removeStroke
import kotlinx.coroutines.flow.onEach
import java.util.ArrayList
import java.util.Currency
import java.util.Locale

class EPurseTopUpFragment : BaseEPurseTopUpFragment() {
    /**
     * Set only by the topUpOrderCreated observer; paymentAction is the only reader that checks
     * isInitialized first.
     */
    private lateinit var createOrderTopUpRespModel: OrderConfirmationJson
    /**
     * Recomputed by updateFeeDisplay from the chosen step and added to the amount in the recap
     * popup.
     */
    private var topUpFee: Long = 0
    /**
     * Changed only through setSelectedAmount so the transfer button's enabled state follows it; 0
     * means nothing chosen.
     */
    private var selectedAmount: Long = 0

    // 3DS Launcher
    private val threeDsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK shows the popup, built from the stored order, not from a confirmation
            // response; any other result code leaves the screen unchanged.
            showConfirmationPopup(createOrderTopUpRespModel)
        }
    }

    override fun getPaymentMethodContainer(): FrameLayout {
        // Frame that receives the view built by getPaymentMethodView in the savedPaymentMethods
        // observer.
        return getTypedBinding().paymentMethodContainer
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EpurseTopUpFragmentBinding {
        // Not attached here because the fragment returns the root view itself.
        return EpurseTopUpFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing below runs when the fragment is detached; a host of another activity type makes
        // this cast throw.
        val activity = activity as EPurseActivity? ?: return
        val binding = getTypedBinding()
        activity.setDefaultToolbar(binding.toolbar.root, true)

        binding.header.root.text = getTranslatedString(R.string.epurse_offstreet_top_up_title)

        // Any call error hides the whole content; only a later topUpOrderCreated emission shows it
        // again.
        viewModel.callError.onEach {
            binding.contentView.visibility = View.GONE
        }.observeInLifecycle(viewLifecycleOwner)

        // Initialize UI once the top up order is created
        viewModel.topUpOrderCreated.observe(viewLifecycleOwner) { json ->
            createOrderTopUpRespModel = json!!
            // The transfer button setup reads selectedAmount to set its enabled state, and all
            // three setups read the order stored just above.
            setupCustomAmountInput()
            setupTransferButton()
            initStepsGrid()

            binding.contentView.visibility = View.VISIBLE
        }

        // A String response goes to ThreeDSecureWebViewActivity with the park facility id grabbed
        // from the order id, and the launcher result then decides on the popup; an
        // OrderConfirmationJson shows the popup at once; any other type is ignored.
        viewModel.topUpOrderConfirmed.observe(viewLifecycleOwner) { response ->
            when (response) {
                is String -> {
                    val parkFacilityId = ParkFacilityIdGrabber(createOrderTopUpRespModel.id).grabParkFacilityIdNumber()!!
                    threeDsLauncher.launch(
                        ThreeDSecureWebViewActivity.getIntent(
                            activity, response, parkFacilityId
                        )
                    )
                }

                is OrderConfirmationJson -> {
                    showConfirmationPopup(response)
                }
            }
        }

        // With ewallet_direct_topup set, the refreshed account is returned to the caller as
        // chosen_payment_method and the activity finishes; otherwise the screen just goes back.
        viewModel.updatedEPurseFlow.onEach { accountModel ->
            if (arguments?.getBoolean("ewallet_direct_topup", false) == true) {
                val intent = Intent().apply {
                    putExtra("chosen_payment_method", accountModel as Parcelable)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else {
                activity.onBackPressed()
            }
        }.observeInLifecycle(viewLifecycleOwner)

        // The uid is passed as it stands: a uid of "" gives codeLocation from pos_url and
        // ePursePaymentMethod "", while a non-empty uid gives a null codeLocation.
        viewModel.ePursePaymentMethod.observe(viewLifecycleOwner) { model ->
            val uid = model?.uid
            val codeLocation = if (model?.uid.isNullOrEmpty()) {
                requireArguments().getString("pos_url")
            } else {
                null
            }

            viewModel.topUpOrderCreate(
                CreateOrderTopUpReqModel(
                    codeLocation = codeLocation,
                    ePursePaymentMethod = uid
                )
            )
        }

        // Every emission resets the top-up method to the default and inserts a freshly built
        // payment method view.
        viewModel.savedPaymentMethods.observe(viewLifecycleOwner) {
            viewModel.setTopUpMethod(getDefaultPaymentMethod())

            val view = getPaymentMethodView(activity, getTopUpOrder())
            insertPaymentMethodView(view)
        }

        applyUiParams()

        // Create the top up order
        val uid = viewModel.accUID.value as String?
        if (uid != null) {
            viewModel.getInitialEPursePaymentMethod(uid)
        } else {
            val codeLocation = requireArguments().getString("pos_url")!!

            viewModel.topUpOrderCreate(
                CreateOrderTopUpReqModel(
                    codeLocation = codeLocation
                )
            )
        }
    }

    /**
     * The base binding is untyped; this cast relies on initViewBinding returning
     * EpurseTopUpFragmentBinding.
     */
    private fun getTypedBinding() = binding as EpurseTopUpFragmentBinding

    private fun setupCustomAmountInput() {
        val binding = getTypedBinding()
        val topUpOrderResponse = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse

        // The field is hidden when there is no response, or when custom amounts are disallowed and
        // there is not exactly one step. Examples: disallowed with 3 steps hides it, disallowed
        // with 1 step shows it, allowed shows it for any step count, and disallowed with null
        // steps hides it.
        if (topUpOrderResponse == null ||
            (!topUpOrderResponse.topUpCustomAmountAllowed && topUpOrderResponse.topUpSteps?.size != 1)) {
            binding.tilCustomAmount.visibility = View.GONE
        } else {
            binding.tilCustomAmount.visibility = View.VISIBLE

            // A null currency code is passed on as null; an unknown code makes
            // Currency.getInstance throw IllegalArgumentException.
            val currencySymbol = ParkeonUtils.getCurrencySymbol(
                topUpOrderResponse.currency?.let { Currency.getInstance(it) }
            )
            binding.tilCustomAmount.hint = "${getTranslatedString(R.string.epurse_offstreet_amount_hint)} ($currencySymbol)"
            binding.tilCustomAmount.editText?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))

            // Without an edit text no custom amount can be entered, so the field is hidden
            binding.tilCustomAmount.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any edit clears the error, stores the parsed amount (0 when parseAmount gives
                // null, which disables transfer) and unchecks every grid step so only the typed
                // value counts, then refreshes the fee.
                override fun afterTextChanged(text: Editable?) {
                    binding.tilCustomAmount.isErrorEnabled = false
                    binding.tilCustomAmount.error = null
                    setSelectedAmount(
                        parseAmount(text.toString()) ?: 0
                    )

                    val stepsAdapter = binding.stepsGridView.adapter as? StepsGridAdapter
                    stepsAdapter?.deselectAll()

                    updateFeeDisplay()
                }
            }) ?: run {
                binding.tilCustomAmount.visibility = View.GONE
            }
        }
    }

    private fun initStepsGrid() {
        val stepsGridView = getTypedBinding().stepsGridView
        // Without a currency no adapter is set, so the grid stays empty.
        val currency = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency ?: return
        val topUpSteps = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.topUpSteps

        val steps = ArrayList<TopUpStep>()
        // Steps follow the map's entry order and use its index as idx; a missing or unparsable fee
        // becomes 0.
        topUpSteps?.entries?.forEachIndexed { i, (amount, feeModel) ->
            val fee = feeModel?.topUpFee?.toLongOrNull() ?: 0L
            steps.add(TopUpStep(i, amount, fee, currency))
        }

        stepsGridView.adapter = StepsGridAdapter(steps)
        // A 6-span grid: span 2 puts three items on a row, span 3 two, and span 6 one. For 8
        // steps, positions 0-5 fill two rows of three and 6-7 share the last row. For 7, a row of
        // three is followed by two rows of two. For 5, three then two. For 4, two rows of two. For
        // 1, the item takes the full width.
        stepsGridView.layoutManager = GridLayoutManager(stepsGridView.context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (topUpSteps?.size) {
                        9, 6, 3 -> 2
                        8 -> spanForRange(position, 6, 7)
                        7 -> spanForRange(position, 3, 6)
                        5 -> spanForRange(position, 3, 4)
                        4 -> spanForRange(position, 0, 3)
                        2 -> spanForRange(position, 0, 1)
                        1 -> spanForRange(position)
                        else -> 2
                    }
                }
            }
        }
    }

    private fun setupTransferButton() {
        val binding = getTypedBinding().transferButton
        binding.root.text = getTranslatedString(R.string.epurse_offstreet_transfer_button_label)
        binding.root.applyColorOnButton(uiParams.primary100)
        binding.root.setOnClickListener { onTransferClick(it) }
        // Sets the initial enabled state from selectedAmount, which is 0 on first setup.
        updateTransferButtonState()
    }

    private fun computeAmountRange(): Pair<Long, Long> {
        val steps = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.topUpSteps?.keys
        // Example: step keys 10, 20 and 50 give (10, 50); with no steps both bounds are 0.
        return (steps?.minOrNull() ?: 0L) to (steps?.maxOrNull() ?: 0L)
    }

    /**
     * With no payment method chosen the user is sent to choose one first. Otherwise, with a range
     * of 10 to 50, an amount of 60 shows the range error and 30 opens the recap with 30.0.
     */
    private fun onTransferClick(view: View) {
        try {
            val method = selectedPaymentMethod
            if (method != null) {
                val (minAmount, maxAmount) = computeAmountRange()
                if (selectedAmount < minAmount || selectedAmount > maxAmount) {
                    showCustomAmountError()
                } else {
                    showTopUpConfirmation(selectedAmount.toDouble())
                }
            } else {
                choosePaymentMethod()
            }
        } catch (e: NumberFormatException) {
            showCustomAmountError()
        }
    }

    private fun showCustomAmountError() {
        val currency = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency
        val (minAmount, maxAmount) = computeAmountRange()
        // Both bounds are shown with their currency symbol, below the translated label and inside
        // quotes.
        val minLabel = ParkeonUtils.adaptCurrencyPositionToSymbol(
            minAmount.toString(),
            Currency.getInstance(currency)
        )
        val maxLabel = ParkeonUtils.adaptCurrencyPositionToSymbol(
            maxAmount.toString(),
            Currency.getInstance(currency)
        )
        val binding = getTypedBinding()
        binding.tilCustomAmount.isErrorEnabled = true
        binding.tilCustomAmount.error = getTranslatedString(R.string.epurse_offstreet_min_max_label) +
                System.lineSeparator() + '"' + minLabel + " - " + maxLabel + '"'
    }

    private fun sendTransactionResponse() {
        viewModel.onTransactionResponse(createOrderTopUpRespModel)
    }

    /**
     * Every change of amount goes through here so the transfer button stays in step with it.
     */
    private fun setSelectedAmount(value: Long) {
        selectedAmount = value
        updateTransferButtonState()
    }

    private fun showConfirmationPopup(confirmationModel: OrderConfirmationJson) {
        val activity = activity as EPurseActivity? ?: return
        val popup = Popup(activity, uiParams, R.string.epurse_offstreet_success_title)
        popup.setMessage(popup.getTranslatedString(R.string.epurse_offstreet_success_message))
        // Confirmation handling is deferred to onConfirmationPositive, which receives the activity
        // captured when the popup was built.
        popup.setPositiveButton(popup.getTranslatedString(R.string.common_button_ok)) { dialog, i ->
            onConfirmationPositive(confirmationModel, activity, dialog, i)
        }
        displayDialog(popup)
    }

    private fun onConfirmationPositive(
        confirmationModel: OrderConfirmationJson, activity: EPurseActivity, dialog: DialogInterface, i: Int
    ) {
        // A saved method only needs the e-purse data refreshed for the top-up uid; an unsaved one
        // is passed to the activity to be saved with EPurseTopUpSaveBankCardInit. Either way the
        // confirm data is reset before the dialog closes.
        if (selectedPaymentMethod!!.isSaved) {
            confirmationModel.lastOrder?.topUpOrderResponse?.uid?.let {
                viewModel.getUpdatedEPurseData(it)
            }
        } else {
            activity.savePaymentMethod(
                selectedPaymentMethod!!,
                confirmationModel,
                EPurseTopUpSaveBankCardInit
            )
        }

        viewModel.resetOrderConfirmData()

        dialog.dismiss()
    }

    private fun showTopUpConfirmation(amount: Double) {
        val activity = activity ?: return
        // The currency comes from the stored order; a null or unknown code makes getInstance
        // throw.
        val currency = Currency.getInstance(createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency)
        val recap = Popup(activity, uiParams, R.string.epurse_offstreet_confirmation_message)

        val body = SpannableStringBuilder()

        val sectionTitle = recap.getTranslatedString(R.string.epurse_offstreet_confirmation_label)
        val sectionTitleLength = sectionTitle.length

        // Example: amount 20.0 with topUpFee 2 formats "22.0" as the total and "2" as the fee,
        // because the amount is a Double and the fee a Long.
        body.append(sectionTitle).append(
            String.format(
                Locale.getDefault(), getString(R.string.top_up_amount_with_fee_format),
                ParkeonUtils.adaptCurrencyPositionToSymbol(
                    "${amount + topUpFee}",
                    currency
                ),
                ParkeonUtils.adaptCurrencyPositionToSymbol(
                    "${topUpFee}",
                    currency
                ),
                recap.getTranslatedString(R.string.csp_domain_offstreet_amount)
            )
        )

        // The span starts after the section title, so only the amount text takes the secondary
        // colour.
        body.setSpan(
            ForegroundColorSpan(uiParams.secondary100),
            sectionTitleLength,
            body.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        recap.setMessage(body)
        // Transfer runs check3dsAndPay before closing the recap.
        recap.setPositiveButton(R.string.common_button_transfer) { dialog, _ ->
            check3dsAndPay()
            dialog.dismiss()
        }
        recap.setNegativeButton(R.string.common_button_cancel) { dialog, _ -> dialog.dismiss() }

        displayDialog(recap)
    }

    override fun paymentAction() {
        // Returns without action until an order exists; the cast below throws if the fragment is
        // detached.
        if (!this::createOrderTopUpRespModel.isInitialized) return

        val activity = activity as EPurseActivity

        viewModel.topUpOrderConfirm(
            activity,
            createOrderTopUpRespModel.id,
            createOrderTopUpRespModel.shortId,
            selectedPaymentMethod!!,
            selectedAmount,
            secureV2Params
        )
    }

    private fun updateFeeDisplay() {
        val entries = createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.topUpSteps?.entries
        // Picks the first entry, in map order, whose key is at least the amount. With entries
        // 10→1, 20→2, 50→3, an amount of 15 gives fee 2 and 60 gives no entry, so the fee is 0.
        val fee = entries?.firstOrNull { it.key >= selectedAmount }

        topUpFee = fee?.value?.topUpFee?.toLongOrNull() ?: 0

        val binding = getTypedBinding()

        if (topUpFee > 0 && selectedAmount > 0) {
            // An unknown currency code is passed on as null rather than aborting the fee display.
            val currency = try {
                Currency.getInstance(createOrderTopUpRespModel.lastOrder?.topUpOrderResponse?.currency)
            } catch (e: IllegalArgumentException) {
                null
            }

            binding.tvFee.visibility = View.VISIBLE

            binding.tvFee.text = String.format(
                binding.tvFee.context.getString(R.string.epurse_offstreet_fee_label),
                getTranslatedString(R.string.epurse_offstreet_including_fee),
                ParkeonUtils.adaptCurrencyPositionToSymbol("${topUpFee}", currency)
            )
        } else {
            // The text is cleared as well, so a stale fee never lingers when the view is shown
            // again.
            binding.tvFee.visibility = View.GONE
            binding.tvFee.text = null
        }
    }

    private fun updateTransferButtonState() {
        // Any positive amount enables the button; the min/max check happens only on click.
        getTypedBinding().transferButton.root.isEnabled = selectedAmount > 0
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)

        when (id) {
            // Forwards the stored order to viewModel.onTransactionResponse.
            63 -> {
                sendTransactionResponse()
            }

            64 -> {
                // A "pending" order starts polling its status; any other status is forwarded at
                // once.
                if (createOrderTopUpRespModel.orderStatus == "pending") {
                    waitForPendingStatusChange(createOrderTopUpRespModel.orderId)
                } else {
                    sendTransactionResponse()
                }
            }

            69 -> {
                // The refresh uses the top-up uid from the confirmation extra, or falls back to
                // the saved method's uid; with neither, nothing happens.
                val result = obj as ActivityResult
                val confirmationModel = result.data?.getParcelableExtra<OrderConfirmationJson>("confirmation_model")
                val paymentMethodModel = result.data?.getParcelableExtra<PaymentMethodModel>("paymentMethodSaved")
                val uid = confirmationModel?.lastOrder?.topUpOrderResponse?.uid ?: paymentMethodModel?.uid

                uid?.let { viewModel.getUpdatedEPurseData(it) }
            }
        }
    }

    private fun waitForPendingStatusChange(orderId: String) {
        getActivity()?.let { activity ->

            val type = PaymentMethodType.findForPaymentMethod(selectedPaymentMethod)
            // Waiting time in milliseconds
            var overrideElapsedTime: Long = 60000L
            // FPS and SWISH use NewOrderConfirmationWaiter with a 60000 ms wait, OCTOPUS the same
            // waiter with 120000 ms, and any other type OrderConfirmationWaiter with 60000 ms.
            val orderWaiter: BaseOrderConfirmationWaiter = when (type) {
                PaymentMethodType.FPS, PaymentMethodType.SWISH -> NewOrderConfirmationWaiter(63, 47)

                PaymentMethodType.OCTOPUS -> {
                    overrideElapsedTime = 120000L
                    NewOrderConfirmationWaiter(63, 47)
                }

                else -> {
                    OrderConfirmationWaiter()
                }
            }

            // The host activity must be an AbstractActivity or this cast throws.
            orderWaiter.startObservingOrderStatus(
                orderId, activity as AbstractActivity, overrideElapsedTime
            )
        }
    }

    /**
     * Runs before any order exists; the fee text takes the error colour whenever it is shown.
     */
    private fun applyUiParams() {
        val uiParams = uiParams
        val binding = getTypedBinding()

        binding.header.root.applyTitleTextColor(uiParams)
        binding.epurseTopUpLabelTextView.applyTextColor(uiParams.black100)
        binding.epurseTopUpAmountTextView.applyTextColor(uiParams.black100)
        binding.transferButton.root.applyColorOnButton(uiParams.primary100)
        binding.tvFee.applyTextColor(uiParams.error100)
    }

    /**
     * Returns 3 inside start..end, 6 only for position 0 with both defaults, and 2 otherwise.
     * Example: spanForRange(0) gives 6, spanForRange(1) gives 2, and spanForRange(7, 6, 7) gives
     * 3.
     */
    fun spanForRange(position: Int, start: Int = -1, end: Int = -1): Int {
        return if (position in start..end) {
            3
        } else if (position == 0 && start == -1 && end == -1) {
            6
        } else {
            2
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears after super so the menu shows no items.
        menu.clear()
    }

    /**
     * isChecked is mutable state the adapter toggles to draw the highlight stroke.
     */
    data class TopUpStep(
        val idx: Int,
        val amount: Long,
        val fee: Long,
        val currency: String? = null,
        var isChecked: Boolean = false,
    )

    inner class StepsGridAdapter(topUpStepList: ArrayList<TopUpStep>) : RecyclerView.Adapter<StepsGridAdapter.ViewHolder>() {
        /**
         * Keeps the list reference it was given, so the step objects it toggles are the ones built
         * in initStepsGrid.
         */
        private val steps = topUpStepList

        /**
         * Notifies only the items that were checked, so untouched rows are not rebound.
         */
        fun deselectAll() {
            steps.forEachIndexed { idx, item ->
                if (item.isChecked) {
                    item.isChecked = false
                    notifyItemChanged(idx)
                }
            }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recap_amount, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Ignores out-of-range positions; the item layout's root view is cast to a TextView
            // below.
            if (position !in steps.indices) return

            val item = steps[position]

            val tv = holder.itemView as TextView

            tv.applyTextColor(uiParams.accent100)
            tv.text = ParkeonUtils.adaptCurrencyPositionToSymbol(
                item.amount.toString(), Currency.getInstance(item.currency)
            )

            if (item.isChecked) {
                tv.applyStrokeHighlight(
                    tv.context,
                    uiParams.primary100
                )
            } else {
                tv.removeStroke()
            }

            // Clears the other steps before checking this one, so exactly one step stays
            // highlighted; the custom amount text is left as it is.
            tv.setOnClickListener {
                setSelectedAmount(item.amount)

                deselectAll()
                item.isChecked = true
                notifyItemChanged(position)
                updateFeeDisplay()
            }
        }

        override fun getItemCount(): Int = steps.size
    }

    companion object {
        @JvmStatic
        fun dismissDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
