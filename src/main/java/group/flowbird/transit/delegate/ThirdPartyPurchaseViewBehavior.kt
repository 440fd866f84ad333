package group.flowbird.transit.delegate

import android.content.Intent
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.transit.media.MediaHandler
import lordeno.UI
import javax.inject.Inject

/**
 * Payment taken by the operator [operatorId] on its own page (third-party service
 * [thirdPartAdapterId]): the slot shows the operator's account, and the distribution answers with
 * the page on which the customer finishes the payment.
 */
class ThirdPartyPurchaseViewBehavior(
    private val operatorId: String,
    private val thirdPartAdapterId: String
) : PurchaseViewBehavior {

    @Inject
    lateinit var proxy: UI

    @Inject
    lateinit var mediaHandler: MediaHandler

    private val operatorAccount: PaymentMethodModel
        get() = PaymentMethodModel(label = thirdPartAdapterId, isThirdParty = true)

    override fun onPurchaseButtonClicked(fragment: AbstractFragment, onPay: (PaymentMethodModel) -> Unit) = onPay(operatorAccount)

    /** There is no card to choose: the operator's page takes the payment. */
    override fun onEmptyCardViewLayoutClicked(fragment: AbstractFragment) = Unit

    override fun onPaymentMethodViewClicked(fragment: AbstractFragment) = Unit

    override suspend fun fetchPaymentAccountToShow(
        preferredPaymentAccountId: String?,
        successBlock: (PaymentMethodModel?) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) = successBlock(operatorAccount)

    override fun onCardCreatedOrPickedActivityResult(
        data: Intent?,
        customerId: String,
        accountPaymentList: List<PaymentMethodModel>?
    ): PaymentMethodModel? = null
}
