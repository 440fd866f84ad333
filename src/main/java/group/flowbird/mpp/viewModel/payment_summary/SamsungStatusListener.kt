/*
 * Handles the result of the Samsung Pay status check. For status 2 it either asks for the user's
 * cards, which SamsungCardInfoListener checks against pmi's accepted card types, or sets the
 * initial payment method straight from the order confirmation when pmi accepts no types. Status 1
 * with one of two error reasons creates an update or setup action and publishes
 * errorPaymentMethod. Any other status or a failed check publishes fallbackPaymentMethod.
 */
package group.flowbird.mpp.viewModel.payment_summary

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper

/**
 * Checks the Samsung Pay status and applies Samsung Pay as the initial payment method when usable
 */
class SamsungStatusListener internal constructor(
    private val pmi: PaymentMethodInterface,
    private val activity: Activity,
    private val serviceId: String,
    private val mode: TicketMode,
    private val viewModel: PayForParkingViewModel,
    private val selectedPmi: PaymentMethodInterface,
    private val failMode: TicketMode,
    errorViewModel: PayForParkingViewModel,
    private val fallbackPaymentMethod: PaymentMethodModel,
    private val errorMode: TicketMode,
    successViewModel: PayForParkingViewModel,
    private val errorPaymentMethod: PaymentMethodModel
) : StatusListener {
    override fun onSuccess(status: Int, bundle: Bundle?) {
        when (status) {
            2 -> {
                val cardTypeAccepted = pmi.cardTypeAccepted
                if (cardTypeAccepted.isNotEmpty()) {
                    val samsungPayManager = SamsungPayHelper.getPaymentManager(activity, serviceId)
                    val parameter = bundleOf()
                    // pmi supplies the accepted card types for matching, while selectedPmi is what
                    // the resulting payment method is built from.
                    val cardListener = SamsungCardInfoListener(
                        cardTypeAccepted, mode, viewModel,
                        selectedPmi, failMode, viewModel, fallbackPaymentMethod
                    )
                    // The result arrives later through the listener, which is the only thing that
                    // updates the initial payment method on this path.
                    samsungPayManager.requestCardInfo(parameter, cardListener)
                } else {
                    mode.isCardChangeEnabled = viewModel.uiParams.isChangeCardOnExtensionEnabled
                    val paymentMethod = viewModel.orderConfirmation
                    // If orderConfirmation is null, the card-change flag is still updated but
                    // nothing is published.
                    if (paymentMethod != null) {
                        val v = viewModel.mutableInitialPaymentMethod
                        val customerId = viewModel.flowbirdRepository.accountRepository.currentCustomer?.customerId ?: ""
                        v.setValue(PaymentMethodModel.create(customerId, paymentMethod, selectedPmi, mode, selectedPmi.type!!))
                    }
                }
            }

            1 -> {
                val samsungPayManager = SamsungPayHelper.getSamsungPayClient(activity, serviceId)
                // errorCode is null when bundle is null, which matches neither case and returns.
                val errorCode = bundle?.getInt("errorReason")
                // Only these two error reasons fall back to the previous payment method
                if (errorCode == -357) {
                    SamsungPayUpdateAction(samsungPayManager)
                } else if (errorCode == -356) {
                    SamsungPaySetupAction(samsungPayManager)
                } else {
                    // Other reasons return early, so neither the mode flag nor the initial payment
                    // method changes.
                    return
                }
                errorMode.isCardChangeEnabled = true
                viewModel.mutableInitialPaymentMethod.setValue(errorPaymentMethod)
            }

            else -> {
                failMode.isCardChangeEnabled = true
                viewModel.mutableInitialPaymentMethod.setValue(fallbackPaymentMethod)
            }
        }
    }

    /**
     * Any failure code leads to the same fallback as an unrecognised status.
     */
    override fun onFail(errorCode: Int, bundle: Bundle?) {
        failMode.isCardChangeEnabled = true
        viewModel.mutableInitialPaymentMethod.setValue(fallbackPaymentMethod)
    }
}
