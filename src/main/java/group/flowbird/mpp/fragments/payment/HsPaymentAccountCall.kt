/*
 * Creates a payment account through Rest.createPaymentAccount from a payment method type, a
 * customer and a UI model, for PaymentTypeListViewModel.createHSPaymentAccount.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.rest.Rest

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class HsPaymentAccountCall(private val paymentTypeUiModel: PaymentTypeUiModel,
                                   private val paymentMethodType: PaymentMethodType, private val customer: CustomerModel) {
    /**
     * Class value and PSP type come from the method type, the short id from the customer, currency
     * and PSP id from the UI model, and the data is always flagged primary.
     */
    suspend fun call() = Rest.createPaymentAccount(PaymentMethodModel(
        clsValue = paymentMethodType.clsValue,
        customerShortId = customer.customerShortId,
        data = PaymentMethodData(
            currency = paymentTypeUiModel.defaultPaymentMethod?.defaultCurrency,
            psp = paymentMethodType.type,
            pspId = paymentTypeUiModel.pspId,
            primary = true,
        )
    ))
}
