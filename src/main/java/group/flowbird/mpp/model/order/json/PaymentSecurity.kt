package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The security a payment means asks for, per platform and card brand ("*" for any brand). */
@Parcelize
data class PaymentSecurity(
    val android: List<CardSecurity>? = null,
) : Parcelable {

    @Parcelize
    data class CardSecurity(
        val cardType: String?,
        val occurence: String?,
        val type: String?,
    ) : Parcelable
}
