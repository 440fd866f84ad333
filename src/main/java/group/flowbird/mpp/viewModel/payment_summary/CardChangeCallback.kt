/*
 * Handles a true or false availability result for a payment method. On true it rebuilds the
 * initial payment method from the view model's order confirmation with the given interface. On
 * false it re-enables card change and restores the stored fallback model.
 */
package group.flowbird.mpp.viewModel.payment_summary

import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

/**
 * Applies the given payment method when it is available, otherwise restores the fallback one
 */
internal class CardChangeCallback(
    private val mode: TicketMode,
    private val viewModel: PayForParkingViewModel,
    private val paymentMethodModel: PaymentMethodModel,
    private val paymentMethodInterface: PaymentMethodInterface
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            // On true the card-change flag follows the UI setting, but if orderConfirmation is
            // null the flag still changes and no payment method is published.
            mode.isCardChangeEnabled = viewModel.uiParams.isChangeCardOnExtensionEnabled
            val paymentMethod = viewModel.orderConfirmation
            if (paymentMethod != null) {
                val v = viewModel.mutableInitialPaymentMethod
                val customerId = viewModel.flowbirdRepository.accountRepository.currentCustomer?.customerId ?: ""
                v.setValue(PaymentMethodModel.create(customerId, paymentMethod, paymentMethodInterface, mode, paymentMethodInterface.type!!))
            }
        } else {
            mode.isCardChangeEnabled = true
            viewModel.mutableInitialPaymentMethod.setValue(paymentMethodModel)
        }
    }
}
