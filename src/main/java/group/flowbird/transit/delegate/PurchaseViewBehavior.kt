package group.flowbird.transit.delegate

import android.content.Intent
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodModel

/** How the checkout gets and picks the card to pay with, and starts the payment. */
interface PurchaseViewBehavior {

    fun onPurchaseButtonClicked(fragment: AbstractFragment, onPay: (PaymentMethodModel) -> Unit)

    fun onEmptyCardViewLayoutClicked(fragment: AbstractFragment)

    fun onPaymentMethodViewClicked(fragment: AbstractFragment)

    /** The card to show: [preferredPaymentAccountId] if the customer has it, else the default one (null: none). */
    suspend fun fetchPaymentAccountToShow(
        preferredPaymentAccountId: String?,
        successBlock: (PaymentMethodModel?) -> Unit,
        errorBlock: (Throwable) -> Unit
    )

    /** The card created or picked on the card screen, from its result. */
    fun onCardCreatedOrPickedActivityResult(
        data: Intent?,
        customerId: String,
        accountPaymentList: List<PaymentMethodModel>?
    ): PaymentMethodModel?
}
