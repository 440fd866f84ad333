/*
 * Payment type list that titles each entry with the translated string for the type's display name
 * and returns null as every type's custom layout id.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.models.PaymentMethodType

class PaymentTypeListFragment(
    override val trackScreenNameResId: Int? = null
) : BasePaymentTypeListFragment() {

    override fun getPaymentTitle(paymentType: PaymentMethodType): String {
        return getTranslatedString(paymentType.displayNameId)
    }

    override fun getCustomLayoutId(paymentType: PaymentMethodType): Int? {
        return null
    }
}
