/*
 * Gathers the profile of a Facebook or Google sign-in into one parcelable model, so registration
 * reads the same fields whichever network was used.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.parcelize.Parcelize

/**
 * The profile a Facebook or Google sign-in hands to registration.
 */
@Parcelize
data class SocialModel(
    val id: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val token: String? = null,
    val isFacebook: Boolean = false,
) : Parcelable {

    /**
     * A null profile, or a null part of it, leaves the matching fields null. isFacebook is still
     * true.
     */
    constructor(fbProfile: FBProfile?) : this(
        fbProfile?.profile?.id,
        fbProfile?.email,
        fbProfile?.profile?.firstName,
        fbProfile?.profile?.lastName,
        fbProfile?.accessProfile,
        true
    )

    /**
     * The Google id token is passed apart from the account and stored as the token. isFacebook is
     * false.
     */
    constructor(account: GoogleSignInAccount?, idToken: String?) : this(
        account?.id,
        account?.email,
        account?.givenName,
        account?.familyName,
        idToken,
        false
    )

    fun isFaceBookRegistration(): Boolean = isFacebook
}
