package group.flowbird.mpp.data

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import group.flowbird.mpp.R

object Caller {

    /** Google sign-in with the e-mail and an id token for the app's server client. */
    fun getGoogleSignInOptions(context: Context): GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.google_client_id))
            .requestEmail()
            .build()
}
