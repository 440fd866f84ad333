package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

/** A row for a third-party wallet (PayPal, Swish, ...). */
data class ThirdPartyPaymentUi(
    override val paymentType: PaymentMethodType,
    override val defaultTitle: String? = null,
    override val optionTitle: String? = null,
    override val description: String? = null,
    override val psp: String? = null,
    override val pspId: String,
    override var uid: String? = null,
    override val layoutId: Int = R.layout.third_party_type_item,
    override var defaultPaymentMethod: PaymentMethodInterface? = null,
) : PaymentTypeUiModel()
