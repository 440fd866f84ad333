/*
 * Drives the card slot for the customer's own cards. fetchPaymentAccountToShow loads the
 * customer's payment methods, keeps those of one payment system and caches the chosen card in
 * paymentMethod. The purchase button pays with that cached card; with no card it opens the card
 * screen, as tapping the slot does. The card picked there is read back from the result Intent's
 * extras.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import retrofit2.HttpException

/**
 * Payment with the customer's own cards of the payment system [paymentSystem] (any system when
 * empty): the preferred or default card is shown, another one is picked on the card screen.
 */
class FlowbirdPurchaseViewBehavior(
    private val paymentSystem: String,
    private val uiParams: UiParams,
    private val customerId: String?
) : PurchaseViewBehavior {

    /**
     * Written only by fetchPaymentAccountToShow; while it is null, the purchase button leads to
     * the card screen instead of paying.
     */
    private var paymentMethod: PaymentMethodModel? = null

    override fun onPurchaseButtonClicked(fragment: AbstractFragment, onPay: (PaymentMethodModel) -> Unit) {
        paymentMethod?.let(onPay) ?: openCardScreen(fragment)
    }

    override fun onEmptyCardViewLayoutClicked(fragment: AbstractFragment) = openCardScreen(fragment)

    override fun onPaymentMethodViewClicked(fragment: AbstractFragment) = openCardScreen(fragment)

    override suspend fun fetchPaymentAccountToShow(
        preferredPaymentAccountId: String?,
        successBlock: (PaymentMethodModel?) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        // Without a customer id nothing is requested, and the slot is reported empty through
        // successBlock(null).
        val customer = customerId ?: return successBlock(null)
        val response = try {
            Rest.getPaymentMethodsSuspend(customer)
        } catch (e: Exception) {
            return errorBlock(e)
        }
        // A non-2xx response reaches errorBlock as an HttpException wrapping it, and the cached
        // card is left as it was.
        if (!response.isSuccessful) return errorBlock(HttpException(response))
        // A null body counts as no methods. A method matches when paymentSystem is empty or equals
        // its pspId or its psp.
        val methods = response.body().orEmpty().filter { paymentSystem.isEmpty() || it.pspId == paymentSystem || it.psp == paymentSystem }
        // Order of preference: the preferred uid, then the first default, then the first match.
        // For example, preferred "b" among [a, c(default)] gives c, and an empty list leaves null.
        paymentMethod = methods.firstOrNull { it.uid == preferredPaymentAccountId }
            ?: methods.firstOrNull { it.isDefault }
            ?: methods.firstOrNull()
        successBlock(paymentMethod)
    }

    override fun onCardCreatedOrPickedActivityResult(
        data: Intent?,
        customerId: String,
        accountPaymentList: List<PaymentMethodModel>?
    ): PaymentMethodModel? = data?.extras?.getParcelable<PaymentMethodModel>(CHOSEN_PAYMENT_METHOD)

    /** The card screen is opened by the checkout (id 78), which gets the chosen card back. */
    private fun openCardScreen(fragment: AbstractFragment) {
        val activity = fragment.activity ?: return
        NotificationCenter.notify(78, PaymentMethodsActivity.getIntent(activity, PaymentMethodInteractionMode.ADD_N_PICK))
    }

    private companion object {
        const val CHOSEN_PAYMENT_METHOD = "chosen_payment_method"
    }
}
