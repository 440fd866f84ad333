/*
 * Colors the account setup screen's loginView with background100 and its tvSubTitleSubHeading text
 * with textActionColor.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class AccountSetupActivitySetter : ActivityWithActionBarUiParamsSetter(), ActivityUiParamsBehaviour {
    /**
     * This override does not call super, so the status bar and action bar keep whatever colors
     * they already have. Each view lookup is skipped when its id is absent from the layout.
     */
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.loginView)?.let {
            setBackgroundColorForView(it, uiParams.background100)
        }

        activity.findViewById<TextView>(R.id.tvSubTitleSubHeading)?.let {
            applyTextColor(it, uiParams.textActionColor)
        }
    }
}
