package group.flowbird.mpp.activities

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.VerifyNewPhoneActivitySetter

/**
 * Checks the phone number given as "identifier" with a code sent by SMS; a verified number ends
 * with RESULT_OK. Launched from the map or the setup warning ("redirect_to_modify_phone_number"),
 * going back opens the phone change screen in the app.
 */
class VerifyNewPhoneActivity : AbstractRegistrationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTENT_FRAGMENT_CONTAINER })
        if (savedInstanceState == null) {
            goToFragment(
                VerificationCodeFragment::class.java.canonicalName,
                bundleOf(EXTRA_IDENTIFIER to intent.getStringExtra(EXTRA_IDENTIFIER), "sendPhoneVerificationCode" to true),
                true
            )
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        VerifyNewPhoneActivitySetter().setParams(this, uiParams)
    }

    /** Back to the phone change screen: the one that launched this, or the app's (notification 70). */
    fun redirectToModifyPhoneNumber() {
        if (intent.getBooleanExtra(EXTRA_REDIRECT_TO_MODIFY_PHONE_NUMBER, false)) {
            NotificationCenter.notify(NOTIFICATION_MODIFY_PHONE_NUMBER)
        }
        finish()
    }

    fun onVerificationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_IDENTIFIER = "identifier"
        const val EXTRA_REDIRECT_TO_MODIFY_PHONE_NUMBER = "redirect_to_modify_phone_number"
        private const val NOTIFICATION_MODIFY_PHONE_NUMBER = 70
    }
}
