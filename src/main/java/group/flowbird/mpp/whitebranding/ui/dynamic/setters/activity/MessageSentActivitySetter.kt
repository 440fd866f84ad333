/*
 * Colors loginView with background100 and the status bar with statusBarColor. These are the same
 * two steps as the inherited default, in reverse order and without calling super, and the action
 * bar is not styled.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class MessageSentActivitySetter(): ActivityWithActionBarUiParamsSetter() {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.loginView)?.let {
            setBackgroundColorForView(it, uiParams.background100)
        }

        setStatusBarColor(activity, uiParams.statusBarColor)
    }
}
