/*
 * Colors only loginView with background100 on the main screen and skips it if the view is missing.
 * Because setParams does not call super, the status bar and action bar keep whatever colors the
 * theme gives them.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class MainActivitySetter : ActivityWithActionBarUiParamsSetter(), ActivityUiParamsBehaviour {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.loginView)?.let {
            setBackgroundColorForView(it, uiParams.background100)
        }
    }
}
