/*
 * Hosts the e-purse screens and also receives the Swish payment return. When the launching
 * intent's data matches the Swish callback URL, it posts a NotificationCenter event and closes
 * without showing a fragment. Otherwise it shows the top-up fragment when a POS URL is present and
 * direct top-up is requested, else the main e-purse fragment. Both fragments receive the intent
 * extras that getIntent fills.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.utils.NotificationCenter

/**
 * Activity for [EPurseFragment]
 */
@StabilityInferred(parameters = 0)
class EPurseActivity : AuthenticatedActivity() {
    private lateinit var binding: ActivityContainerBinding
    override val trackScreenNameResId: Int? = null

    /**
     * Compares the intent's data URI as a string, ignoring case, with the URL from
     * SwishPaymentPlatform.getSwishCallbackUrl, and returns true only after a match has posted the
     * notification.
     */
    private fun handleSwishCallback(intent: Intent?): Boolean {
        val extraData = intent?.data
        if (intent != null && extraData.toString().equals(
                SwishPaymentPlatform.getSwishCallbackUrl(this, true),
                true
            )
        ) {
            NotificationCenter.notify(64, null)
            return true
        }
        return false
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))

        // The content view is set even when the activity finishes at once for a Swish callback.
        setContentView(binding.root)

        if (handleSwishCallback(intent)) {
            finishAfterTransition()
            return
        }

        val posUrl: String? = intent.extras?.getString("pos_url")
        if (posUrl != null) {
            // Both conditions are needed: a POS URL without the direct flag still opens the main
            // fragment.
            val directTopUp = intent.extras?.getBoolean("ewallet_direct_topup", false)
            if (directTopUp == true) {
                this.goToFragment(
                    EPurseTopUpFragment::class.java.canonicalName,
                    intent.extras
                )
                return
            }
        }

        this.goToFragment(EPurseFragment::class.java.canonicalName, intent.extras)
    }

    companion object {
        /**
         * directTopUp has a default, but both nullable strings must be passed; a null posUrl makes
         * onCreate skip the top-up path.
         */
        fun getIntent(
            activity: AbstractActivity,
            directTopUp: Boolean = false,
            paymentAccountUid: String?,
            posUrl: String?
        ): Intent {
            return Intent(activity, EPurseActivity::class.java).apply {
                putExtra("ewallet_direct_topup", directTopUp)
                putExtra("payment_account", paymentAccountUid)
                putExtra("pos_url", posUrl)
            }
        }
    }
}
