package group.flowbird.mpp.views

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** A short confirmation bar in the app's colours, shown at the bottom of a view of the activity. */
object IosStyleSnackBar {

    /** Shows [message] over the view [viewId] (the activity content when absent); [onDismissed] runs when it goes away. */
    fun showSnackBar(
        activity: Activity?,
        viewId: Int? = null,
        uiParams: UiParams,
        message: String,
        onDismissed: (() -> Unit)? = null,
    ) {
        if (activity == null || activity.isFinishing) return
        val anchor: View = viewId?.let { activity.findViewById<View>(it) }
            ?: activity.findViewById(android.R.id.content)
            ?: return
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).apply {
            setBackgroundTint(uiParams.black100)
            setTextColor(uiParams.white100)
            if (onDismissed != null) {
                addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        onDismissed()
                    }
                })
            }
        }.show()
    }

    fun showSnackBar(activity: Activity?, uiParams: UiParams, message: String, onDismissed: (() -> Unit)? = null) =
        showSnackBar(activity, null, uiParams, message, onDismissed)
}
