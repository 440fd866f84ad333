/*
 * Hosts a CongratulationFragment inside the shared container layout. onCreate reads an integer
 * from the launching intent under FRAGMENT_PREVIOUS_BUNDLE_ID and passes it, under the same key,
 * as the fragment's arguments. onPostCreate then applies MessageSentActivitySetter styling using
 * uiParams.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.CongratulationFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.MessageSentActivitySetter

@StabilityInferred(parameters = 0)
class CongratulationsActivity : AbstractActivity() {

    private lateinit var binding: ActivityContainerBinding

    /**
     * Stays 0 when the intent carries no value under the key, and that 0 is then passed to the
     * fragment unchanged.
     */
    private var fragmentId : Int = 0

    companion object {
        const val FRAGMENT_PREVIOUS_BUNDLE_ID = "fragment_registration_id_bundle"
    }

    /**
     * The same key names both the intent extra and the fragment argument, so the value reaches the
     * fragment as is.
     */
    private fun openCongratulationFragment(fragmentRegistrationNameId : Int) {
        val fragmentName = CongratulationFragment::class.java.canonicalName
        val bundle = Bundle().apply {
            putInt(FRAGMENT_PREVIOUS_BUNDLE_ID, fragmentRegistrationNameId)
        }
        this.goToFragment(fragmentName, bundle, true)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        intent?.let {
            fragmentId = it.getIntExtra(FRAGMENT_PREVIOUS_BUNDLE_ID, 0)
        }
        openCongratulationFragment(fragmentId)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, so the content view set there already exists when the styling
        // parameters are applied.
        MessageSentActivitySetter().setParams(this, uiParams)
    }
}
