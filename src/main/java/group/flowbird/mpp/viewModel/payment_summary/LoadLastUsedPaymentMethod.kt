/*
 * Asks the Obrilia payment platform for the customer's last used payment method and sends the
 * answer through LastUsedPaymentMethodCallback, which updates the view model's initial payment
 * method.
 */
package group.flowbird.mpp.viewModel.payment_summary

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.payment.thirdParties.hyperswtich.ObriliaPaymentPlatform

/**
 * Load last used payment method for ObriLia
 */
internal suspend fun loadLastUsedPaymentMethod(
    activity: AbstractActivity,
    pspId: String,
    viewModel: PayForParkingViewModel,
    customerId: String,
    paymentMethodJson: PaymentMethodJson,
    mode: TicketMode,
    pmi: PaymentMethodInterface?,
    paymentMethodModel: PaymentMethodModel?
) {
    // Built with four arguments only, without the result and state callbacks that showPaymentSheet
    // passes, since this instance serves just this lookup.
    val hs = ObriliaPaymentPlatform(
        activity,
        null,
        pspId,
        viewModel
    )
    val callback = LastUsedPaymentMethodCallback(
        viewModel = viewModel,
        customerId = customerId,
        paymentMethodJson = paymentMethodJson,
        activity = activity,
        mode = mode,
        pmi = pmi,
        paymentMethodModel = paymentMethodModel
    )
    hs.getHSLastUsedPaymentMethod(callback)
}
