/*
 * Creates a third-party payment account via Rest.createPaymentAccount, adding recipient data and
 * the customer category to the HS request fields and deciding the primary flag per case.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.rest.Rest

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class ThirdPartyPaymentAccountCall(
    private val paymentTypeUiModel: PaymentTypeUiModel,
    private val paymentMethodType: PaymentMethodType, private val customer: CustomerModel,
    private val isPaymentMode: Boolean, private val viewModel: PaymentTypeListViewModel,
) {
    /**
     * The social security number is sent only when the UI model is a SmoothPaymentUi; other models
     * send null.
     */
    suspend fun call() = Rest.createPaymentAccount(PaymentMethodModel(
        clsValue = paymentMethodType.clsValue,
        customerShortId = customer.customerShortId,
        data = PaymentMethodData(
            currency = paymentTypeUiModel.defaultPaymentMethod?.defaultCurrency,
            recipient = paymentTypeUiModel.defaultPaymentMethod?.recipient,
            recipientName = paymentTypeUiModel.defaultPaymentMethod?.recipientName,
            psp = paymentMethodType.type,
            pspId = paymentTypeUiModel.pspId,
            externalCustomerId = customer.customerCategory.toString(),
            socialSecurityNumber = (paymentTypeUiModel as? SmoothPaymentUi)?.socialSecurityNumber,

        ),
        primary = when (paymentTypeUiModel.paymentType) {
            // Smooth payment is always primary; in payment mode other types never are; otherwise
            // primary only when the account has no stored methods, e.g. a first method added
            // outside payment mode becomes primary, a third does not.
            PaymentMethodType.SMOOTH_PAYMENT -> true
            else -> if (isPaymentMode)
                false
            else
                viewModel.flowbirdRepository.accountRepository.paymentMethods.isNullOrEmpty()
        },
        isThirdParty = true,
    ))
}
