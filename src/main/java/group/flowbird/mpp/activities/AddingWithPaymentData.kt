package group.flowbird.mpp.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a payment screen hands to the card form when a card is added while paying an order. */
@Parcelize
data class AddingWithPaymentData(
    val paymentSystemName: String? = null,
    val cardCreationToken: String? = null,
    val orderId: String? = null,
) : Parcelable
