package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

/**
 * A row of the payment type list: a way to pay offered by a payment service provider, with the
 * customer's account for it once one exists ([uid]).
 */
abstract class PaymentTypeUiModel : AbstractRecyclerViewFragment.RecyclerItemEntity {
    abstract val defaultTitle: String?
    abstract val optionTitle: String?
    abstract val description: String?
    abstract val psp: String?
    abstract val pspId: String
    abstract val layoutId: Int
    abstract var defaultPaymentMethod: PaymentMethodInterface?
    abstract val paymentType: PaymentMethodType
    abstract var uid: String?

    /** The row the user picked; kept out of equality so a selected row is still the same item. */
    var isSelected: Boolean = false

    override fun <T> contentsTheSame(newItem: T): Boolean =
        newItem is PaymentTypeUiModel && newItem == this && newItem.uid == uid
}
