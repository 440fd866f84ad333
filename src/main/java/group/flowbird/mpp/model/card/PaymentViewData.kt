package group.flowbird.mpp.model.card

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.models.PaymentMethodModel

/** One row of the payment methods list: a payment method, or a section header when [headerText] is set. */
data class PaymentViewData(
    val paymentMethodModel: PaymentMethodModel? = null,
    val headerText: String? = null,
) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean = this == newItem
}
