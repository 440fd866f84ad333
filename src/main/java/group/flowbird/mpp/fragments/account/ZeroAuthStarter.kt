package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PaymentMethodModel

/**
 * Starts the Obrilia platform with the payment item's zero-auth client secret, when it has one.
 */
internal class ZeroAuthStarter(
    private val fragment: BasePaymentMethodsRecyclerFragment,
    private val method: DefaultPaymentMethod
) {
    /**
     * Nothing starts when zeroAuthInfo or its clientSecret is null; the last argument is always
     * false here.
     */
    fun startZeroAuthPayment(paymentItem: PaymentMethodModel) {
        paymentItem.data.zeroAuthInfo?.let{
            it.clientSecret?.let{
                fragment.startObriliaPlatform(it, method.publishableKey, method.pspId, method.logUrl, false)
            }
        }
    }
}
