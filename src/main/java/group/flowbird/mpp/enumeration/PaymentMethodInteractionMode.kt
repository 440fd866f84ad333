package group.flowbird.mpp.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the payment-method list is used: first add, manage, or pick one for a payment. */
@Parcelize
enum class PaymentMethodInteractionMode : Parcelable {
    ADD_INITIAL,
    ADD_N_EDIT,
    ADD_N_PICK,
    ADD_N_PICK_EPURSE
}
