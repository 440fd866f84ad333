/*
 * Wraps an activity or a fragment for TransitLocationManager, giving it a context and a way to
 * register for activity results. Each of the two implementations here forwards register to its
 * host's registerForActivityResult.
 */
package group.flowbird.transit.location

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/**
 * The screen a TransitLocationManager works for. It must be created before that screen starts,
 * since it registers the permission request then.
 */
sealed interface TransitComponentInstance {
    val context: Context
    fun <I, O> register(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I>
}

class TransitActivityInstance(private val activity: ComponentActivity) : TransitComponentInstance {
    /**
     * The activity is itself the context.
     */
    override val context: Context get() = activity
    override fun <I, O> register(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>) =
        activity.registerForActivityResult(contract, callback)
}

class TransitFragmentInstance(private val fragment: Fragment) : TransitComponentInstance {
    /**
     * Read this only while the fragment is attached, since requireContext throws otherwise.
     */
    override val context: Context get() = fragment.requireContext()
    override fun <I, O> register(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>) =
        fragment.registerForActivityResult(contract, callback)
}
