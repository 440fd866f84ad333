/*
 * Handles the last used payment method returned by the Obrilia platform. A card becomes the
 * initial payment method through the view model, while a Google Pay wallet starts an availability
 * check that sets the method later.
 */
package group.flowbird.mpp.viewModel.payment_summary

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import io.obrilia.paymentsession.PaymentMethod

/**
 * Callback implementation for getHSLastUsedPaymentMethod
 */
internal class LastUsedPaymentMethodCallback(
    private val viewModel: PayForParkingViewModel,
    private val customerId: String,
    private val paymentMethodJson: PaymentMethodJson,
    private val activity: AbstractActivity,
    private val mode: TicketMode,
    private val pmi: PaymentMethodInterface?,
    private val paymentMethodModel: PaymentMethodModel?
) : (PaymentMethod) -> Unit {
    override fun invoke(data: PaymentMethod) {
        // Only cards and the Google Pay wallet are handled, and any other result leaves the
        // initial payment method as it was.
        if (data is PaymentMethod.Card) {
            val cardPaymentMethod = viewModel.createCardPaymentMethod(
                customerId,
                paymentMethodJson,
                data
            )
            viewModel.mutableInitialPaymentMethod.value = cardPaymentMethod
        } else if (data is PaymentMethod.Wallet) {
            // compare the wallet type in lower case
            if (data.walletType.lowercase() == "google pay") {
                // pmi and paymentMethodModel are passed through as given, null included.
                viewModel.checkGooglePayAvailability(
                    activity,
                    mode,
                    pmi,
                    paymentMethodModel
                )
            }
        }
    }
}
