/*
 * Themes the new password screen without calling super, so the status bar and action bar are left
 * unchanged.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

internal class NewPasswordActivitySetter() : ActivityWithTabLayoutUiParamsSetter() {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        // The gradient is drawn only on viewTabLayoutShadow, and only when navBarGradientEnabled
        // is true. Otherwise that view keeps its layout background, because no solid color is
        // applied in its place.
        if (uiParams.navBarGradientEnabled) {
            activity.findViewById<View>(R.id.viewTabLayoutShadow)?.apply {
                background = UiParamsSetter.getLinearGradientDrawable(
                    uiParams.navBarGradientFirstColor,
                    uiParams.navBarGradientSecondColor
                )
            }
        }

        activity.findViewById<View>(R.id.loginView)?.let {
            setBackgroundColorForView(it, uiParams.background100)
        }
    }
}
