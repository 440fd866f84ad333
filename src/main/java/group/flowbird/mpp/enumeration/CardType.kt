package group.flowbird.mpp.enumeration

import androidx.annotation.DrawableRes
import group.flowbird.mpp.R

/** Card brands, by the name providers and the backend use ([type]) and the back-office code. */
enum class CardType(val type: String, val cardCodeBO: String?, @DrawableRes val iconResId: Int) {
    VISA("VISA", "VISA", R.drawable.ic_visa_credit_card_76),
    MASTERCARD("MASTERCARD", "MASTERCARD", R.drawable.ic_mastercard_credit_card_76),
    MAESTRO("MAESTRO", "MAESTRO", R.drawable.ic_maestro_76),
    AMEX("AMEX", "AMEX", R.drawable.ic_amex_76),
    DISCOVER("DISCOVER", "DISCOVER", R.drawable.ic_discover_credit_card_76),
    CB("CB", "CB", R.drawable.ic_cb_new_76),
    PCARD("PCARD", "PCARD", R.drawable.ic_pcard_72);

    companion object {
        /** The brand named [cardType] (any case), or null. */
        @JvmStatic
        fun findByCardType(cardType: String?): CardType? =
            entries.firstOrNull { it.type.equals(cardType, ignoreCase = true) }
    }
}
