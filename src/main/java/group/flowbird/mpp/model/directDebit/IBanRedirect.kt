package group.flowbird.mpp.model.directDebit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the IBAN validation sends the user (the provider's page) and the account it is for. */
@Parcelize
data class IBanRedirect(
    val redirectUrl: String? = null,
    val paymentAccountUid: String? = null,
) : Parcelable
