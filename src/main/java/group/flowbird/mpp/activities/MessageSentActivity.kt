package group.flowbird.mpp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.MessageSentFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.MessageSentActivitySetter

/** "Check your mailbox": after a password reset request, an e-mail change or a quotation request. */
class MessageSentActivity : AbstractActivity() {

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        if (savedInstanceState == null) {
            goToFragment(MessageSentFragment::class.java.canonicalName, intent.extras, true)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        MessageSentActivitySetter().setParams(this, uiParams)
    }

    companion object {
        const val EXTRA_EMAIL = "group.flowbird.mpp#email"
        const val EXTRA_LOGIN = "group.flowbird.mpp#login"
        const val EXTRA_EMAIL_VERIFICATION = "group.flowbird.mpp#email_verification"
        const val EXTRA_SIGNED_IN = "group.flowbird.mpp#signed_in"

        /** The reset link was sent to email; login lets the user ask for it again. */
        fun getIntent(context: Context, email: String?, login: String?): Intent =
            Intent(context, MessageSentActivity::class.java)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_LOGIN, login)

        /** signedIn: the user goes back to the app; otherwise the sign-up ends on the account-created screen. */
        fun getEmailVerificationIntent(context: Context, email: String, signedIn: Boolean): Intent =
            Intent(context, MessageSentActivity::class.java)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_EMAIL_VERIFICATION, true)
                .putExtra(EXTRA_SIGNED_IN, signedIn)
    }
}
