/*
 * Declares the two views the checkout card slot can show: a tappable label for an empty slot, and
 * a row for one payment method whose selectability and enabled state the caller decides.
 */
package group.flowbird.transit.delegate

import android.content.Context
import android.view.View
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** The views of the checkout card slot. */
interface PurchaseViewUiBehavior {

    fun getEmptyCardsLayout(context: Context, labelText: String, uiParams: UiParams, clickListener: View.OnClickListener): View

    fun getPaymentMethodView(
        context: Context,
        paymentMeyhod: PaymentMethodModel,
        isSelectEnabled: Boolean,
        isEnabled: Boolean,
        clickListener: View.OnClickListener
    ): View
}
