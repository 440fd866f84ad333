/*
 * Themes the accept screen: the inherited step colors the status bar and loginView, then the
 * action bar is styled, and then the btnAccept button gets the main theme background and
 * primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

internal class AcceptActivitySetter : ActivityWithActionBarUiParamsSetter(), ActivityUiParamsBehaviour {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        super.setParams(activity, uiParams)
        setUpActionBarParams(activity, uiParams)

        // A layout without btnAccept is skipped by the safe call, and the rest of the styling
        // still applies.
        activity.findViewById<Button>(R.id.btnAccept)?.let {
            applyMainThemeButtonBackground(it, uiParams)
            applyTextColor(it, uiParams.primaryButton100)
        }
    }

}
