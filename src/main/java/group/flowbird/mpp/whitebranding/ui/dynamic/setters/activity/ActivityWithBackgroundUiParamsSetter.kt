/*
 * Base for the activity setters: its default setParams colors the window status bar with
 * statusBarColor and then colors loginView with background100, skipping loginView when the layout
 * lacks it. Subclasses either call super to reuse these steps or override setParams to choose
 * their own.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal abstract class ActivityWithBackgroundUiParamsSetter : ActivityUiParamsBehaviour {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.statusBarColor)

        activity.findViewById<View>(R.id.loginView)?.let {
            setBackgroundColorForView(it, uiParams.background100)
        }
    }

    fun setStatusBarColor(activity: AppCompatActivity, color: Int) {
        activity.window.statusBarColor = color
    }
}
