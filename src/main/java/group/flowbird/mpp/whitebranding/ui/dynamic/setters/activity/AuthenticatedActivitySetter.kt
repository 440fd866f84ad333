/*
 * Themes the authenticated screen: mainContainer gets background100, then the action bar and
 * status bar are styled.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class AuthenticatedActivitySetter : ActivityWithActionBarUiParamsSetter() {
    /**
     * There is no super call here, so loginView is not touched. The mainContainer step is skipped
     * if that id is absent.
     */
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.mainContainer)?.let {
            setBackgroundColorForView(it, uiParams.background100)
        }

        setUpActionBarParams(activity, uiParams)
        setColorForStatusBar(activity, uiParams)
    }
}
