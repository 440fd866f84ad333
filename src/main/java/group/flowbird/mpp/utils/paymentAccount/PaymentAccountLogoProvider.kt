/*
 * Picks the drawable resource id of a logo for a payment card or payment method name, falling back
 * to a default that the caller can replace.
 */
package group.flowbird.mpp.utils.paymentAccount

import android.annotation.SuppressLint
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType
import java.util.Locale
import kotlin.jvm.JvmStatic

class PaymentAccountLogoProvider {
    companion object {
        @SuppressLint("DefaultLocale")
        @JvmStatic
        fun getPSPLogoRes(cardName: String?, defaultLogoResId: Int = R.drawable.ic_other_credit_cards): Int {
            // Starts at the default, so a null name or any name not matched below returns
            // defaultLogoResId unchanged.
            var cardNameLogoResId = defaultLogoResId
            // Matches are exact and case-sensitive, so "Mastercard" or " visa" falls through to
            // the default.
            if (cardName == "mastercard") {
                cardNameLogoResId =  R.drawable.ic_mastercard_credit_card_76
            } else if (cardName == "masterdebit"){
                cardNameLogoResId = R.drawable.ic_mastercard_debit_card_76
            } else if (cardName == "cb"){
                cardNameLogoResId = R.drawable.ic_cb_new_76
            } else if (cardName == "maestro"){
                cardNameLogoResId =  R.drawable.ic_maestro_76
            } else if (cardName == "visa"){
                cardNameLogoResId =  R.drawable.ic_visa_credit_card_76
            } else if (cardName == "amex" ||
                cardName == "american express" ||
                cardName == "americanexpress") {
                cardNameLogoResId =  R.drawable.ic_amex_76
            } else if (cardName == "discover"){
                cardNameLogoResId =  R.drawable.ic_discover_credit_card_76
            } else if (cardName == "pCard".lowercase(Locale.US)){
                cardNameLogoResId = R.drawable.ic_pcard_72
            } else if (cardName == PaymentMethodType.EPURSE.toString()){
                cardNameLogoResId = PaymentMethodType.EPURSE.iconResId
            } else if (cardName == PaymentMethodType.ALIPAY.toString()){
                cardNameLogoResId = PaymentMethodType.ALIPAY.iconResId
            } else if (cardName == PaymentMethodType.OCTOPUS.toString()){
                cardNameLogoResId = PaymentMethodType.OCTOPUS.iconResId
            } else if (cardName == PaymentMethodType.UPOP.toString()){
                cardNameLogoResId = PaymentMethodType.UPOP.iconResId
            } else if (cardName == PaymentMethodType.FPS.toString()){
                cardNameLogoResId = PaymentMethodType.FPS.iconResId
            }
            return cardNameLogoResId
        }
    }
}
