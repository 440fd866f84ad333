/*
 * Maps backend payment-method identifiers to display metadata (string and drawable resources, a
 * colorize flag and a cls value) and resolves a PaymentMethodModel to one of these entries. Each
 * entry holds a set of identifiers, and the first one is its canonical name, which toString
 * returns. findByPSP matches any identifier in the set, ignoring case. findForPaymentMethod uses
 * findByPSP on both the method and the psp, and falls back to OBRILIA.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Entries that omit clsValue, such as OCTOPUS or SWISH, get "wallet", and entries that omit
 * isColorize get false.
 */
enum class PaymentMethodType(val types: Set<String>, val provider: String? = null, @StringRes val displayNameId: Int, @DrawableRes val iconResId: Int = 0,
                             @DrawableRes val smallIconResId: Int = 0, val isColorize:Boolean = false, val clsValue:String = "wallet")
{
    SMOOTH_PAYMENT(setOf("afterPay"), displayNameId = R.string.paymentform_smooth_payment, iconResId = R.drawable.smooth_payment,
        smallIconResId = R.drawable.smooth_payment_small, isColorize = true, clsValue = "afterPay"),
    GOOGLE_PAY(setOf("googlePay"), displayNameId = R.string.payment_wallet_google_pay, iconResId = R.drawable.google_pay,
        smallIconResId = R.drawable.google_pay,clsValue="nativeWallet"),
    SAMSUNG_PAY(setOf("samsungPay"), displayNameId = R.string.payment_wallet_samsung_pay, iconResId = R.drawable.samsung_pay,
        smallIconResId = R.drawable.samsung_pay,clsValue="nativeWallet"),
    BANK_CARD(setOf("bankCard"), displayNameId = R.string.payment_bank_card,
        iconResId = R.drawable.bank_card, smallIconResId = R.drawable.bank_card_small, isColorize = true, clsValue = "bankCard"),
    /**
     * Shares BANK_CARD's label and icons and differs only in its identifier and clsValue, so the
     * two look the same on screen.
     */
    OBRILIA(setOf("obrilia"), displayNameId = R.string.payment_bank_card,
        iconResId = R.drawable.bank_card, smallIconResId = R.drawable.bank_card_small, isColorize = true, clsValue = "obrilia"),
    OCTOPUS(setOf("octopus"),
        displayNameId = R.string.payment_method_octopus, iconResId = R.drawable.octopus,
        smallIconResId = R.drawable.octopus_small),
    UPOP(setOf("unionpay"),
        displayNameId = R.string.payment_method_upop, iconResId = R.drawable.upop_img,
        smallIconResId = R.drawable.upop_icon),
    FPS(setOf("fps"),
        displayNameId = R.string.payment_method_fps, iconResId = R.drawable.fps_img,
        smallIconResId = R.drawable.fps_icon),
    WECHATPAY(setOf("swiftpasswechatpay"),
        displayNameId = R.string.payment_method_wechat_swiftpass, iconResId = R.drawable.wechat_img,
        smallIconResId = R.drawable.wechat_img),
    ALIPAY(setOf("swiftpassalipay"),
        displayNameId = R.string.payment_method_aliplay_swiftpass, iconResId = R.drawable.alipay_img,
        smallIconResId = R.drawable.alipy_icon),
    /**
     * Both identifiers resolve here. For example, findByPSP("PAYEXSWISH") returns SWISH, while its
     * toString still gives "swish".
     */
    SWISH(setOf("swish", "payexSwish"), displayNameId = R.string.payment_swish, iconResId = R.drawable.swish,
          smallIconResId = R.drawable.swish_small),
    VIPPS(setOf("vipps"), displayNameId = R.string.payment_vipps,
        iconResId = R.drawable.vipps_img, smallIconResId = R.drawable.vipps_icon),
    EPURSE(
        setOf("ePurse"), displayNameId = R.string.paymentform_epurse, iconResId = R.drawable.ic_name_e_purse,
        smallIconResId = R.drawable.ic_name_e_purse_small, isColorize = true, clsValue = "ePurse"),
    /**
     * PCARD is the only entry with a provider, and that provider also appears among its own
     * identifiers.
     */
    PCARD(
        setOf("pCard", "servipark"),
        provider = "servipark", displayNameId = R.string.paymentform_pcard, iconResId = R.drawable.ic_name_p_card,
        smallIconResId = R.drawable.ic_pcard_payment, isColorize = true, clsValue = "pCard"
    ),
    DIRECT_DEBIT(setOf("directDebit"),
        displayNameId = R.string.paymentform_direct_debit, iconResId = R.drawable.ic_name_direct_debit_img,
        smallIconResId = R.drawable.ic_name_direct_debit_img,clsValue="directDebit"),
    PAYPAL(setOf("paypal"),
       displayNameId = R.string.paymentform_paypal_method, iconResId = R.drawable.ic_name_paypal,
       smallIconResId = R.drawable.ic_name_paypal, clsValue = "wallet"),
    APPLEPAY(setOf("applepay"),
        displayNameId = R.string.payment_wallet_apple_pay, iconResId = R.drawable.apple_pay,
        smallIconResId = R.drawable.apple_pay,clsValue="nativeWallet")
    ;

    /**
     * setOf keeps insertion order, so PCARD's type is "pCard". An entry built with an empty set
     * would throw here when the enum is initialised.
     */
    val type=types.first()
    override fun toString() = type

    /**
     * Example: method "Swish" with psp "payexSwish" gives SWISH, but the same method with psp
     * "OBRILIA" gives OBRILIA.
     */
    companion object {
        /**
         * Scans entries in declaration order. A null psp never equals any identifier, so it yields
         * null, as does any unknown string. No identifier is shared between entries, so at most
         * one entry can match.
         */
        fun findByPSP(psp: String?) = values().firstOrNull { type -> type.types.any { it.equals(psp, ignoreCase = true) } }

        // Falls back to OBRILIA when no method is known, it matches no type, or the PSP is Obrilia
        fun findForPaymentMethod(paymentMethod: PaymentMethodModel?): PaymentMethodType? = (paymentMethod?.data?.method?: paymentMethod?.cls)?.let {
            // data.method takes priority and cls is used only when it is null. A match is dropped
            // whenever data.psp resolves to OBRILIA, while a null or unknown psp keeps the
            // match.
            findByPSP(it)?.takeIf { findByPSP(paymentMethod?.data?.psp) != OBRILIA }
        } ?: OBRILIA
    }
}
