/*
 * Shows the summary screen for paying a fine and hooks it into the shared payment-summary flow
 * through overrides. Every value comes from the fine order confirmation held in the account
 * repository, read again on each access, and only its first order is used. View setup builds
 * detail rows and fills the amount, discount, already-paid and validity fields. When the
 * deployment country shows legal information, the pay button stays disabled until the rules
 * checkbox is ticked. A link in the acceptance text downloads the fine PDF, while the overrides
 * send confirmation to the fine endpoint and watch pending orders.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.FinesConfirmationInit
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.adapters.NestedDetailsAdapter.DetailDataModel
import group.flowbird.mpp.databinding.OnStreetFineSummaryFragmentBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.FineResponseJson
import group.flowbird.mpp.payment.orderStatus.FpsConfirmationWaiter
import group.flowbird.mpp.pdfDownload.FinePdfDownloader
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.ScreenLoadingTracker
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getFullDetailVehicleName
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isToday
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.FinePaymentFragmentSetter
import java.time.OffsetDateTime
import java.time.ZoneId
import retrofit2.Response
import kotlinx.coroutines.launch

class FinePaymentFragment : BasePaymentSummaryFragment() {

    /**
     * Set only in onCreate when a context exists; onResume reads it, so it must have been set by
     * then.
     */
    private lateinit var screenTracker: ScreenLoadingTracker

    /**
     * Valid only after initViewBinding has inflated the fine layout into the base binding.
     */
    private val summaryBinding: OnStreetFineSummaryFragmentBinding
        get() = binding as OnStreetFineSummaryFragmentBinding

    override val trackScreenNameResId: Int
        get() = R.string.tracking_screen_name_fine_payment

    override val buttonPurchase: PurchaseButtonBinding
        get() = summaryBinding.purchaseLayout.btnPurchase

    override val buttonLabel: String
        get() = getTranslatedString(R.string.font_pay_fine)

    /**
     * Requires a FineOrderConfirmation to be stored in the repository before this fragment is
     * used, otherwise the cast throws ClassCastException.
     */
    private val fineConfirmation: FineOrderConfirmation
        get() = flowbirdRepository.accountRepository.orderConfirmation as FineOrderConfirmation

    /**
     * Null when the confirmation has no orders; callers then skip or blank the fine-specific
     * fields.
     */
    private val fineResponse: FineResponseJson?
        get() = fineConfirmation.orders.firstOrNull()?.fineResponse

    // ── Helpers ──────────────────────────────────────────────────────────────

    private fun parseToOffsetDateTime(isoString: String): OffsetDateTime? {
        val date = getDateFromString(isoString) ?: return null
        // Converts the parsed UTC value into the zone named by the fine's timezone field.
        return date.utcToOffset(ZoneId.of(fineResponse?.timezone))
    }

    private fun formatDateTime(date: OffsetDateTime?): String {
        // Returns an empty string when the fragment is detached or the date is null, otherwise the
        // medium date and the short time joined by a space.
        val ctx = context ?: return ""
        return if (date == null) "" else "${date.getMediumDate(context = ctx)} ${date.getShortTime(context = ctx)}"
    }

    private fun formatIsoDateTime(isoString: String): String =
        formatDateTime(parseToOffsetDateTime(isoString))

    /**
     * Legal information stays visible unless the country config explicitly sets
     * hideLegalInformation to true, so an unknown or null country still shows it.
     */
    private fun isLegalInfoVisible(): Boolean =
        TrademarkSingleton.getDeploymentCountry(fineConfirmation.orders.firstOrNull()?.fineOrder?.country)
            ?.hideLegalInformation != true

    // ── Detail rows ──────────────────────────────────────────────────────────

    private fun buildDetailItems(): ArrayList<DetailDataModel> {
        val fine = fineResponse
        val detailsItems = ArrayList<DetailDataModel>()

        // A missing legal id is formatted as an empty string rather than skipped, so the notice
        // row is always first.
        val noticeNumber = FineLegalIdFormatter().format(fine?.fineLegalId.orEmpty(), isLegalInfoVisible())
        detailsItems.add(
            DetailDataModel(
                primaryText = noticeNumber,
                iconDrawable = R.drawable.ic_receipt_outlined.toDrawable(),
                iconColor = uiParams.warning100
            )
        )

        val plate = fine?.vehicle?.plate
        // The vehicle row is added only for a non-blank plate, so the list holds two or three
        // rows.
        if (plate.isNotNullOrBlank()) {
            val plateAndLabel = getFullDetailVehicleName(fine?.vehicle?.label, plate)
            detailsItems.add(
                DetailDataModel(
                    primaryText = plateAndLabel,
                    iconDrawable = resHelper.getVehicleIconId(fine?.vehicle?.category).toDrawable(),
                    iconColor = uiParams.warning100
                )
            )
        }

        // Falls back to the city when no street address is given
        val address = fine?.statementStreetAddress?.takeIf { it.isNotNullOrBlank() } ?: fine?.city
        // Added even when both street address and city are null, leaving a row with null text.
        detailsItems.add(
            DetailDataModel(
                primaryText = address,
                iconDrawable = R.drawable.ic_location_outlined.toDrawable(),
                iconColor = uiParams.warning100
            )
        )

        return detailsItems
    }

    override fun waitForPendingStatusChange(orderId: String) {
        // The host must be an AbstractActivity for the cast; with no activity, nothing is
        // observed.
        activity?.let { FpsConfirmationWaiter().startObservingOrderStatus(orderId, it as AbstractActivity) }
    }
    override fun showConfirmationDialog() {
        trackEvent(getString(R.string.tracking_event_fine_payment_confirmed), null)
        (activity as ResultActivity?)?.let {
            FinesConfirmationInit().show(it, fineConfirmation, paymentMethodModel)
        }
    }
    override fun goToPaymentMethodsList() {
        activity?.let {
            val fine = fineResponse
            // Passes the fine's own allowed payment methods, and the chosen method comes back
            // through getPaymentAccountResult.
            getPaymentAccountResult.launch(PaymentMethodsActivity.getIntent(it, fine?.paymentMethods))
        }
    }
    /**
     * Fines have no auto-renewal, reminder or extra confirmation items, so these base hooks do
     * nothing here.
     */
    override fun absPrepareAutoRenewalItem() = Unit
    override fun absPrepareConfirmationItem() = Unit
    override fun absPrepareReminderItem() = Unit
    override fun prepareOrderConfirmation() = Unit
    override fun updateReminderLayout(notificationsData: CustomerModel?) = Unit

    override fun initTotalAmount() =
        run { totalAmount = fineConfirmation.totalAmount.toFloat() }

    override suspend fun getOrderConfirmationCall(isForce: Boolean): Response<Any> {
        // isForce is ignored, so every call sends the same confirmation request with the current
        // payment method and secure params.
        return Rest.fineOrderConfirm(fineConfirmation, paymentMethodModel, secureV2Params)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): OnStreetFineSummaryFragmentBinding =
        OnStreetFineSummaryFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading time runs from here until handleScreenLoadingFinished in onResume.
        context?.let { ctx ->
            screenTracker = ScreenLoadingTracker(ctx, R.string.screenName_fine_summary_loading)
            screenTracker.handleScreenLoadingStart()
        }
    }

    override fun onResume() {
        super.onResume()
        screenTracker.handleScreenLoadingFinished()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = context ?: return

        view.findViewById<Toolbar?>(R.id.mainToolbar)?.let { toolbar ->
            (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)
        }

        summaryBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(ctx)
            // Rows are built once here, so later changes to the confirmation are not reflected
            // until the view is recreated.
            adapter = NestedDetailsAdapter(buildDetailItems(), uiParams)
        }

        // Without a fine response, the amount and validity views keep their inflated defaults.
        fineResponse?.let { fine ->
            bindFineSummary(fine)
            bindValidityDate(fine.validityDateTime.orEmpty())
        }
        FinePaymentFragmentSetter().setParams(binding, uiParams)
        setupAcceptLink()
        updateRulesAgreement()
    }

    @SuppressLint("SetTextI18n")
    private fun bindFineSummary(fineResponse: group.flowbird.mpp.model.order.json.FineResponseJson) {
        val currencyFormat = CurrencyAmountFormatter(fineResponse.currency.orEmpty(), false)

        with(summaryBinding.fpsAmountLayout) {
            fineDateTextView.text = getString(R.string.fine_date)
            fineDateValue.text = formatIsoDateTime(fineResponse.statementDateTime.orEmpty())
            fineAmountTextView.text = currencyFormat.getFormattedAmount(fineResponse.fineAmount.orEmpty())
        }

        // A missing or unparsable discount counts as 0 and hides the whole quick-payment block;
        // for example, "5.00" becomes 5f and the block is shown.
        val reductionDiscountAmount = fineResponse.fineDiscountAmount?.toFloatOrNull() ?: 0f
        if (reductionDiscountAmount == 0f) {
            summaryBinding.minorizationForQuickPaymentLayout.root.visibility = View.GONE
        } else {
            showMinorization(fineResponse.reducedDateTime, reductionDiscountAmount, currencyFormat)
        }

        val alreadyPaidAmount = fineResponse.fineAlreadyPaidAmount?.toFloatOrNull() ?: 0f
        // Unlike the discount case, only the already-paid row inside the shared layout is hidden
        // here.
        if (alreadyPaidAmount == 0f) {
            hideAlreadyPaidRow()
        } else {
            showAlreadyPaid(alreadyPaidAmount, currencyFormat)
        }

        // Shows the response's totalAmount, which differs from the confirmation's totalAmount used
        // by initTotalAmount.
        summaryBinding.paidAmountTextView.text = currencyFormat.getFormattedAmount(fineResponse.totalAmount.orEmpty())
    }

    private fun showMinorization(reducedDateTime: String?, reductionDiscountAmount: Float, currencyFormat: CurrencyAmountFormatter) {
        with(summaryBinding.minorizationForQuickPaymentLayout) {
            this.tvMinorizeTitle.setTextColor(uiParams.warning100)
            // Without a reduced date, the date text keeps whatever the layout already holds.
            if (reducedDateTime != null) {
                minorizeDateTextView.text = "${getString(R.string.fine_minorize_until)}\n${formatIsoDateTime(reducedDateTime)}"
            }
            // The discount is shown as a negative formatted amount.
            minorizeValueTextView.text = "-${currencyFormat.getFormattedAmount(reductionDiscountAmount)}"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAlreadyPaid(alreadyPaidAmount: Float, currencyFormat: CurrencyAmountFormatter) {
        with(summaryBinding.minorizationForQuickPaymentLayout) {
            this.tvAlreadyPaidAmountTitle.setTextColor(uiParams.warning100)
            alreadyPaidAmountTextView.text = "-${currencyFormat.getFormattedAmount(alreadyPaidAmount)}"
        }
    }

    private fun hideAlreadyPaidRow() {
        summaryBinding.minorizationForQuickPaymentLayout.apply {
            // Hides the row container and both of its children, so no empty space or label stays
            // behind.
            this.root.findViewById<View>(R.id.layAlreadyPaidAmount).visibility = View.GONE
            this.tvAlreadyPaidAmountTitle.visibility = View.GONE
            this.alreadyPaidAmountTextView.visibility = View.GONE
        }
    }

    private fun bindValidityDate(validityDateTime: String) {
        // If parsing fails, formatDateTime returns an empty string, so only the dash and a space
        // are displayed.
        val validityOffsetDate = parseToOffsetDateTime(validityDateTime)
        val dash = getString(R.string.dash)
        val ctx = context ?: return
        with(summaryBinding) {
            fpsWarningLayout.visibility = if (isLegalInfoVisible()) View.VISIBLE else View.GONE
            // A validity that falls today shows only the time, for example the dash followed by
            // 18:00, while any other day adds the medium date before the time.
            newFineDateTextView.text = if (validityOffsetDate != null && validityOffsetDate.isToday()) {
                "$dash ${validityOffsetDate.getShortTime(context = ctx)}"
            } else {
                "$dash ${formatDateTime(validityOffsetDate)}"
            }
        }
    }

    private fun setupAcceptLink() {
        val textView = summaryBinding.acceptTextView
        // Appends the link text after the existing acceptance text and a space; tapping it runs
        // the storage permission check before tracking and downloading.
        ParkeonUtils.makeSpannableStringLink(
            textView,
            "${textView.text} ",
            getTranslatedString(R.string.font_fine_receive),
            uiParams.warning100,
            true
        ) { runDownloadManagerWithStoragePermissionCheck { trackAndDownloadPdf() } }
    }

    private fun trackAndDownloadPdf() {
        trackEvent(
            getString(R.string.tracking_category_fine_payment),
            getString(R.string.tracking_action_download_fine_pdf)
        )
        // The confirmation's shortId serves as the PDF order id, empty when missing.
        downloadPdf(fineConfirmation.shortId.orEmpty())
    }

    private fun updateRulesAgreement() {
        if (isLegalInfoVisible()) {
            val bind = summaryBinding
            // Starts in step with the checkbox, and the listener then keeps the button enabled
            // state matched to it.
            buttonPurchase.buttonLayout.isEnabled = bind.rulesAgreeCheckBox.isChecked
            bind.rulesAgreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
                buttonPurchase.buttonLayout.isEnabled = isChecked
            }
        } else {
            // Without legal information there is nothing to agree to, so the button is enabled
            // unconditionally.
            buttonPurchase.buttonLayout.isEnabled = true
        }
        // The agreement row is shown or hidden under the same condition that gates the button.
        summaryBinding.rulesAgreeLayout.visibility = if (isLegalInfoVisible()) View.VISIBLE else View.GONE
    }

    private fun downloadPdf(orderId: String) {
        // Without an AbstractActivity host the download is skipped.
        val act = activity as AbstractActivity? ?: return
        val job = lifecycleScope.launch {
            downloadPdfCall(act, orderId, flowbirdRepository.accountRepository.currentCustomer)
        }
        // The progress bar visibility follows the launched job's lifetime.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    companion object {
        /**
         * Lives in the companion so it can be called without a fragment instance; it uses the host
         * activity's ui params and the given customer.
         */
        fun downloadPdfCall(context: AbstractActivity, orderId: String, customer: CustomerModel?) {
            FinePdfDownloader(context, context.uiParams, customer, orderId).downloadPDF()
        }
    }
}
