/*
 * Sets the status bar to statusBarColor and loginView to background100, matching the inherited
 * default setParams. It does not call setUpTabLayout or setUpActionBarParams, so the tab strip and
 * the action bar keep their layout colors.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class WhooshRegistrationActivitySetter: ActivityWithTabLayoutUiParamsSetter() {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.statusBarColor)
        activity.findViewById<View>(R.id.loginView)?.let {
            setBackgroundColorForView(it, uiParams.background100)
        }
    }

}
