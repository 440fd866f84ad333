/*
 * Builds the two views of the checkout card slot with colours from UiParams: a tappable text label
 * for when no card exists, and a card row inflated from PaymentLayoutBinding for one payment
 * method. Each call returns a new view, which the caller attaches.
 */
package group.flowbird.transit.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import group.flowbird.mpp.databinding.PaymentLayoutBinding
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** The card slot as a card row (masked number, expiry) or as an "add a card" prompt. */
class CreditCardViewUiBehavior : PurchaseViewUiBehavior {

    override fun getEmptyCardsLayout(context: Context, labelText: String, uiParams: UiParams, clickListener: View.OnClickListener): View =
        MTextView(context, null).apply {
            text = labelText
            setTextColor(uiParams.black50)
            setOnClickListener(clickListener)
        }

    override fun getPaymentMethodView(
        context: Context,
        paymentMeyhod: PaymentMethodModel,
        isSelectEnabled: Boolean,
        isEnabled: Boolean,
        clickListener: View.OnClickListener
    ): View {
        val binding = PaymentLayoutBinding.inflate(LayoutInflater.from(context))
        // maskedPANNumber wins, and maskedPan is used only when it is null; if both are null the
        // number field shows nothing.
        binding.cardNumber.text = paymentMeyhod.data.maskedPANNumber ?: paymentMeyhod.data.maskedPan
        binding.cardExpirationDate.text = paymentMeyhod.data.expiryDate
        // When selection is off, the chevron is hidden and no listener is set, so the row ignores
        // taps; isEnabled is applied to the root either way.
        binding.chevron.visibility = if (isSelectEnabled) View.VISIBLE else View.GONE
        return binding.root.apply {
            this.isEnabled = isEnabled
            if (isSelectEnabled) setOnClickListener(clickListener)
        }
    }
}
