package group.flowbird.mpp.fragments

import android.content.Context
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment

/**
 * Fragment that talks to its host through [T] (the host activity, when it implements it) and
 * shows progress through the host's progress dialog.
 */
abstract class ProgressBarFragment<T> : DynamicUiFragment() {

    var screenManager: T? = null
        private set

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenManager = context as? T
    }

    override fun onDetach() {
        screenManager = null
        super.onDetach()
    }

    fun displayProgress(isShadowed: Boolean, message: String?) {
        (activity as? ProgressBarJobUtils.ProgressHost)?.displayProgressDialog(isShadowed, message)
    }

    fun hideProgress() {
        (activity as? ProgressBarJobUtils.ProgressHost)?.hideProgressDialog()
    }
}
