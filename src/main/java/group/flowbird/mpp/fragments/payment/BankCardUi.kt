/*
 * Holds the display data for a bank card payment option: the images of accepted cards plus the
 * fields PaymentTypeUiModel requires, with the bank card layout and payment type as defaults.
 */
package group.flowbird.mpp.fragments.payment

import android.graphics.drawable.Drawable
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

/**
 * Only the card list and pspId must be given. defaultPaymentMethod can change after construction
 * and, unlike uid, counts in equals and hashCode.
 */
data class BankCardUi constructor(
    val listOfAcceptedCards : List<Drawable>,
    override val defaultTitle: String? = null,
    override val optionTitle: String? = null,
    override val description: String? = null,
    override val psp: String? = null,
    override val pspId : String,
    override val layoutId : Int = R.layout.bank_card_type_item,
    override var defaultPaymentMethod: PaymentMethodInterface? = null,
    override val paymentType: PaymentMethodType = PaymentMethodType.BANK_CARD
) : PaymentTypeUiModel() {
    // Kept out of the constructor so it takes no part in equals, hashCode, toString and copy
    override var uid: String? = null
}
