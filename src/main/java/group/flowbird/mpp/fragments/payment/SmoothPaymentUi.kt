/*
 * Payment row for the pay-later type, with its own layout and payment type as defaults. It also
 * holds the social security number the user typed.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

/** Pay-later row; the social security number typed in it goes with the account request. */
data class SmoothPaymentUi(
    override val defaultTitle: String? = null,
    override val optionTitle: String? = null,
    override val description: String? = null,
    override val psp: String? = null,
    override val pspId: String,
    override var uid: String? = null,
    override val layoutId: Int = R.layout.smooth_payment_type_item,
    override var defaultPaymentMethod: PaymentMethodInterface? = null,
    override val paymentType: PaymentMethodType = PaymentMethodType.SMOOTH_PAYMENT,
) : PaymentTypeUiModel() {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copy starts with null.
     */
    var socialSecurityNumber: String? = null
}
