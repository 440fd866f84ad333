package group.flowbird.mpp.payment.thirdParties.samsungPay

import android.content.Context
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import java.util.Locale

/** The Samsung Pay clients of a merchant's service, and the card names mapped to its brands. */
object SamsungPayHelper {

    fun getSamsungPayClient(context: Context, serviceId: String): SamsungPay = SamsungPay(context, serviceId)

    fun getPaymentManager(context: Context, serviceId: String): PaymentManager = PaymentManager(context, serviceId)

    /** The brand of an accepted card name ("VISA", "MasterCard", "AMEX", ...). */
    fun getSamsungCardBrand(cardName: String?): SpaySdk.Brand {
        val name = cardName.orEmpty().uppercase(Locale.US)
        return when {
            name.contains("VISA") -> SpaySdk.Brand.VISA
            name.contains("MASTER") -> SpaySdk.Brand.MASTERCARD
            name.contains("AMEX") || name.contains("AMERICAN") -> SpaySdk.Brand.AMERICANEXPRESS
            name.contains("DISCOVER") -> SpaySdk.Brand.DISCOVER
            name.contains("UNIONPAY") || name.contains("UPOP") -> SpaySdk.Brand.CHINAUNIONPAY
            else -> SpaySdk.Brand.UNKNOWN_CARD
        }
    }
}
