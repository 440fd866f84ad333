/*
 * Hosts the thank-you screen after authentication and chooses between two fragments using a class
 * name passed in the extras that createArguments builds. onNewIntent replaces the stored intent,
 * so later reads see the new extras. After creation, the activity syncs the analytics user id and
 * may show an e-wallet migration popup whose two actions post notifications 81 and 80.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.thank_you.ThankYouDirectDebitValidationFragment
import group.flowbird.mpp.fragments.thank_you.ThankYouFragment
import group.flowbird.mpp.utils.NotificationCenter

import kotlinx.coroutines.launch

class ThankYouPrivateActivity : AuthenticatedActivity() {

    companion object {
        /**
         * canonicalName may be null; onAuthSuccess then falls back to ThankYouFragment.
         */
        fun createArguments(canonicalName: String?): Bundle {
            return bundleOf("thank_you_fragment" to canonicalName)
        }
    }

    override val trackScreenNameResId: Int = R.string.screen_name_thank_you

    override fun onAuthSuccess() {
        val canonicalName = intent.extras?.getString("thank_you_fragment")

        // Only an exact match with the direct debit validation fragment's canonical name selects
        // it; any other or missing value shows ThankYouFragment.
        if (canonicalName == ThankYouDirectDebitValidationFragment::class.java.canonicalName) {
            goToFragment(canonicalName, null, true)
        } else {
            goToFragment(ThankYouFragment::class.java.canonicalName, null, true)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        // setIntent runs first so that later reads of intent, including the one in onAuthSuccess,
        // see the new extras.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        syncAnalyticsUserId()

        // The popup lookup runs in lifecycleScope and is cancelled along with the activity's
        // lifecycle; a null popup means nothing is shown.
        lifecycleScope.launch {
            val eWalletMigrationPopup = getEWalletMigrationPopup(
                { NotificationCenter.notify(81, null) },
                { NotificationCenter.notify(80, null) },
            )
            eWalletMigrationPopup?.show()
        }
    }

    private fun syncAnalyticsUserId() {
        // The user id is set only when setUserAnalyticsProperties returns a non-null value.
        setUserAnalyticsProperties()?.let { setAnalyticsUserId(it) }
    }
}
