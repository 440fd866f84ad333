/*
 * Customizes the base stop-ticket summary screen for ending a parking session. It hides the SMS,
 * reminder and auto-renewal parts, replaces the fare text when the parking ticket reports a PRDB
 * failure, and shows warning banners for PRDB failures and Swish payments. Most decisions read
 * orderConfirmation cast to OrderConfirmationJson; when that cast fails, the banners stay hidden
 * and the fare labels are left alone. onViewCreated calls the base setup before the helpers that
 * read binding and orderConfirmation, and the purchase button is recoloured with the error color.
 */
package group.flowbird.mpp.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.databinding.PurchaseButtonBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

open class StopTicketSummaryFragment : BaseStopTicketSummaryFragment() {

    /**
     * Hides both SMS check boxes after the base logic, so they stay hidden whatever visibility the
     * base sets.
     */
    override fun absUpdateSMSVisibility() {
        super.absUpdateSMSVisibility()
        billingBinding.smsConfirmationCheckBox.visibility = View.GONE
        billingBinding.smsReminderCheckBox.visibility = View.GONE
    }

    /**
     * Does not call super, so the base preparation is skipped and only the confirmation check box
     * is hidden.
     */
    override fun absPrepareConfirmationItem() {
        billingBinding.smsConfirmationCheckBox.visibility = View.GONE
    }

    /**
     * The banner texts and background are tinted with the warning color on every call. The layout
     * is shown only when isPRDBFailure is exactly true, so a null order, a null ticket or false
     * all hide it.
     */
    private fun updatePrdbWarningVisibility() = billingBinding.prdbWarningLayout.run {
        PRDBWaringTitleTextView.applyTextColor(uiParams.warning100)
        PRDBWaringMessageTextView.applyTextColor(uiParams.warning100)
        root.background = root.background.applyTintColorOnDrawable(uiParams.warning100, PorterDuff.Mode.SRC_IN)

        val isVisible = (orderConfirmation as? OrderConfirmationJson)?.parkingTicket?.isPRDBFailure == true
        root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    /**
     * Reuses the PRDB warning layout for a Swish notice: its title is hidden and its message text
     * is replaced.
     */
    private fun updateSwishWarningVisibility() = billingBinding.swishStopWarningLayout.run {
        PRDBWaringTitleTextView.visibility = View.GONE
        PRDBWaringMessageTextView.applyTextColor(uiParams.warning100)
        PRDBWaringMessageTextView.text = getTranslatedString(R.string.stop_ticket_summary_screen_explanation_swish_description)
        root.background = root.background.applyTintColorOnDrawable(uiParams.warning100, PorterDuff.Mode.SRC_IN)

        // let is called without a safe call, so a null order or method is still passed to
        // findByPSP, and the banner shows only when the result is SWISH.
        val showSwishExplanation = (orderConfirmation as? OrderConfirmationJson)?.lastConfirmedTransaction?.method.let {
            PaymentMethodType.findByPSP(it) == PaymentMethodType.SWISH
        }
        root.visibility = if (showSwishExplanation) View.VISIBLE else View.GONE
    }


    /**
     * Casts the base binding on each access, and the cast throws if the binding is not a
     * BillingBinding.
     */
    private val billingBinding: BillingBinding
        get() = binding as BillingBinding


    /**
     * Branded colors are applied only for START_STOP products. For any other product, or an order
     * that is not an OrderConfirmationJson, the summary keeps its default styling.
     */
    private fun styleBillingSummary() {
        val isStartAndStop = (orderConfirmation as? OrderConfirmationJson)?.productType == ProductType.START_STOP

        if (isStartAndStop) {
            val vehicleIcons = resHelper.getIconIdsForTable(orderConfirmation?.vehicleCategory)
            val summary = billingBinding.billingSummary
            val colorList = uiParams.primaryButton100

            setSummaryTableCellsTitleIcons(vehicleIcons)
            summary.cardContainer.setCardBackgroundColor(uiParams.primary100)

            summary.fromIcon.applyTintColorOnImageView(colorList)
            summary.billingFromTitleTextView.applyTextColor(colorList)
            summary.billingFromDateTextView.applyTextColor(colorList)
            summary.billingFromTimeTextView.applyTextColor(colorList)

            summary.toIcon.applyTintColorOnImageView(colorList)
            summary.toIcon.applyTintColorOnImageView(colorList)
            summary.billingToTitleTextView.applyTextColor(colorList)
            summary.billingToDateTextView.applyTextColor(colorList)
            summary.billingToTimeTextView.applyTextColor(colorList)

            summary.durationIcon.applyTintColorOnImageView(colorList)
            summary.paidDurationTitleTextView.applyTextColor(colorList)
            summary.billingDurationTextView.applyTextColor(colorList)

            summary.priceIcon.applyTintColorOnImageView(colorList)
            summary.billingFaresTitleTextView.applyTextColor(colorList)
            summary.billingFaresTextView.applyTextColor(colorList)
            summary.includingParkingPriceMessageTextView.applyTextColor(colorList)
        }
    }


    /**
     * No JSON order leaves the labels unchanged. A PRDB failure replaces only the fares text with
     * a translated message. Any other order uses the base labels.
     */
    override fun absUpdateAmountLabels() = (orderConfirmation as? OrderConfirmationJson).let { order ->
        if (order == null) {
            /* NOP */
        } else if (order.parkingTicket?.isPRDBFailure == true) {
            billingBinding.billingSummary.billingFaresTextView.text = getTranslatedString(R.string.stop_ticket_summary_screen_prdb_amount)
        } else {
            super.absUpdateAmountLabels()
        }
    }

    /**
     * Both steps are turned into no-ops on this screen.
     */
    override fun absPrepareAutoRenewalItem() = Unit
    override fun prepareOrderConfirmation() = Unit

    /**
     * notificationsData is ignored: the reminder period and both dividers are always hidden.
     */
    override fun updateReminderLayout(notificationsData: CustomerModel?) = billingBinding.run {
        reminderPeriodLinearLayout.visibility = View.GONE
        remindersTopDivider.divider.visibility = View.GONE
        remindersBottomDivider.divider.visibility = View.GONE
    }

    override val buttonLabel: String get() = getTranslatedString(R.string.stop_button_label)

    /**
     * Each read recolours the button with the error color and white text, then returns that same
     * binding.
     */
    override val buttonPurchase: PurchaseButtonBinding get() {
        val btShutdown = billingBinding.purchaseLayout.btnPurchase
        btShutdown.buttonLayout.applyColorOnButton(uiParams.error100)
        btShutdown.payButtonText.applyTextColor(uiParams.white100)
        return btShutdown
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updatePrdbWarningVisibility()
        updateSwishWarningVisibility()
        styleBillingSummary()
    }
}
