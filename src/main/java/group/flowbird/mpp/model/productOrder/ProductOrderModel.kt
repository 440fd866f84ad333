package group.flowbird.mpp.model.productOrder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.RoundingMode

/** A product that can be ordered, or a cart article (its reference and the quantity ordered). */
@Parcelize
data class ProductOrderModel(
    val reference: String? = null,
    val quantity: String? = null,
    val name: String? = null,
    val description: String? = null,
    val amount: String? = null,
    val isParkingEligibility: Boolean = false,
) : Parcelable {

    /** The price of [count] units with two decimals, e.g. "12.50" for 2 x "6.25". */
    fun formattedAmount(count: Int = 1): String =
        (amount?.replace(',', '.')?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            .multiply(BigDecimal(count))
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString()
}
