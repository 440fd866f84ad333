package group.flowbird.mpp.model.customer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A card brand a payment provider accepts, with the security it asks for on this platform. */
@Parcelize
data class CardPayment(
    val cardName: String,
    val occurence: String?,
    val type: String?,
) : Parcelable
