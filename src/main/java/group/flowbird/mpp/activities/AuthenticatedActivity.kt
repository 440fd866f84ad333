package group.flowbird.mpp.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.batch.android.Batch
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.AuthenticatedActivitySetter
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

/**
 * Base of the screens that need a signed-in customer: without one the login screen is shown
 * first, and [onAuthSuccess] runs once a customer is known.
 */
abstract class AuthenticatedActivity : ResultActivity() {

    override val trackScreenNameResId: Int? = null

    private val authenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onAuthenticationResult(this, it)
        }

    /** Whether in-app messages may currently be shown over this screen. */
    var isInAppMessageAllowed = false
        private set

    /** The screen (fragment class) currently shown, for in-app messages aimed at one screen. */
    var inAppAwareScreen: KClass<out Fragment>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        ApplicationParkeon.rootComponent?.inject(this)
        super.onCreate(savedInstanceState)
        // Subclasses without their own layout host their fragments in this container.
        setContentView(FrameLayout(this).apply { id = CONTENT_FRAGMENT_CONTAINER })

        if (savedInstanceState == null) {
            if (flowbirdRepository.accountRepository.currentCustomer != null) {
                onAuthSuccess()
            } else {
                onAuthFailed(false)
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        AuthenticatedActivitySetter().setParams(this, uiParams)
    }

    /** Runs once a customer is signed in. */
    open fun onAuthSuccess() {
    }

    /**
     * No usable session: asks for a login, and closes this screen when [finishActivity] is set
     * (otherwise it stays below the login screen and resumes after a successful login).
     */
    open fun onAuthFailed(finishActivity: Boolean) {
        if (finishActivity) {
            goToLogin()
        } else {
            authenticationLauncher.launch(Intent(this, LoginActivity::class.java))
        }
    }

    fun logOut() {
        clearUserData()
        lifecycleScope.launch {
            flowbirdDBRepository.clearUserRelatedDB()
            startActivity(
                Intent(this@AuthenticatedActivity, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    fun showInAppMessage(show: Boolean) {
        isInAppMessageAllowed = show
    }

    /** Shows a waiting in-app (push campaign) message when this screen allows one. */
    fun handleBatchInApps() {
        if (isInAppMessageAllowed) Batch.Messaging.showPendingMessage(this)
    }

    fun updateInAppAwareListener(screen: KClass<out Fragment>) {
        inAppAwareScreen = screen
    }

    /**
     * Bookmarks are shown from the local table (BookMarkRepository.getListLiveData), which the
     * bookmark screens write; the API has no bookmark list to sync it from, so nothing is fetched.
     */
    fun updateBookmarkDB() {
        BkLog.d("AuthenticatedActivity", "bookmarks read from the local table")
    }

    companion object {
        @JvmStatic
        fun onAuthenticationResult(activity: AuthenticatedActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK &&
                activity.flowbirdRepository.accountRepository.currentCustomer != null
            ) {
                activity.onAuthSuccess()
            } else {
                activity.finish()
            }
        }
    }
}
