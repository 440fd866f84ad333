package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.model.models.PaymentMethodModel

/** The payment method the history search keeps, shown by its label or masked number. */
class CardPickField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ListPickInputField<PaymentMethodModel>(context, attrs, defStyleAttr, defStyleRes) {

    override fun getValueText(value: PaymentMethodModel): String? = value.label?.takeIf { it.isNotBlank() } ?: value.data.displayMaskedPAN
}
