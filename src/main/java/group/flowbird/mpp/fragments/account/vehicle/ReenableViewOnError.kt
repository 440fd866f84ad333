/*
 * Error callback that re-enables a view for any throwable, including null.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.view.View

internal class ReenableViewOnError(private val view: View) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        view.isEnabled = true
    }
}
