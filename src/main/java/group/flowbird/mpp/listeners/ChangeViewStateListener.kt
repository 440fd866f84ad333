package group.flowbird.mpp.listeners

import android.view.View

/** Enables or disables [view] as the state it follows changes. */
class ChangeViewStateListener(private val view: View) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        view.isEnabled = enabled
    }
}
