/*
 * Adds TabLayout coloring to the action bar setter. setUpTabLayout paints the tab strip with
 * navigationBarTintColor and the tab text with navigationBarTextColor, while the smaller helpers
 * apply a color, a drawable or a text color pair directly.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

internal abstract class ActivityWithTabLayoutUiParamsSetter : ActivityWithActionBarUiParamsSetter() {

    fun setBackgroundColorForTabLayout(tabLayout: TabLayout, @ColorInt color: Int) {
        tabLayout.setBackgroundColor(color)
    }

    fun setBackgroundForTabLayout(tabLayout: TabLayout, drawable: Drawable) {
        tabLayout.background = drawable
    }

    fun setTabTextColors(
        tabLayout: TabLayout,
        @ColorInt colorUnselected: Int,
        @ColorInt colorSelected: Int
    ) {
        tabLayout.setTabTextColors(colorUnselected, colorSelected)
    }

    /**
     * Both the unselected and selected text colors are navigationBarTextColor, so tab text keeps
     * the same color when selection changes.
     */
    fun setUpTabLayout(tabLayout: TabLayout, uiParams: UiParams) {
        setBackgroundColorForTabLayout(tabLayout, uiParams.navigationBarTintColor)
        setTabTextColors(
            tabLayout,
            uiParams.navigationBarTextColor,
            uiParams.navigationBarTextColor
        )
    }
}
