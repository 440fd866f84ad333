package group.flowbird.mpp.viewInitializers

import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.translation.model.DynamicViewUtils

/** How a payment means is shown and found in the customer's list. */
object PaymentMeansViewInitializer {

    /**
     * The card number as shown to the customer: a P-card (when P-cards are enabled) keeps a short
     * form, any other card twelve dots then its last four digits. Null without a number.
     */
    @JvmStatic
    fun getFormattedMaskedPan(maskedPan: String?, pspType: String?, cardType: String?, isPCardEnabled: Boolean): String? {
        val isPCard = isPCardEnabled &&
            (PaymentMethodType.findByPSP(cardType) == PaymentMethodType.PCARD || PaymentMethodType.findByPSP(pspType) == PaymentMethodType.PCARD)
        val type = if (isPCard) DynamicViewUtils.MaskedPanType.PCardMaskedPan else DynamicViewUtils.MaskedPanType.TwelveDotsWithSpace
        return DynamicViewUtils.getMaskedPan(maskedPan, type)
    }

    /** The payment means with this uid among [paymentMethods]. */
    @JvmStatic
    fun getPaymentMethod(uid: String?, paymentMethods: List<PaymentMethodModel>?): PaymentMethodModel? =
        uid?.let { paymentMethods?.firstOrNull { method -> method.uid == it } }
}
