/*
 * Shows GASWarningFragment in the shared container layout as soon as the activity is created, with
 * no arguments. Apart from the view binding, the activity holds no state.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.account_setup.GASWarningFragment

@StabilityInferred(parameters = 0)
class GASWarningActivity : AbstractActivity() {

    private lateinit var binding: ActivityContainerBinding

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val fragmentName = GASWarningFragment::class.java.canonicalName
        goToFragment(fragmentName, null, true)
    }
}
