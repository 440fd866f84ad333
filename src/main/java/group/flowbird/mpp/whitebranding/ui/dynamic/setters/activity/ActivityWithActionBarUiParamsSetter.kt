/*
 * Extends the background setter with support action bar styling. setUpActionBarParams picks a
 * gradient or a solid background from UiParams and then recolors the current title. The public
 * helpers let subclasses set the status bar color or the logo display on their own. Each action
 * bar method does nothing when the activity has no support action bar.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter

internal abstract class ActivityWithActionBarUiParamsSetter : ActivityWithBackgroundUiParamsSetter() {

    /**
     * Wraps the int color in a ColorDrawable, because setBackgroundDrawable takes a Drawable.
     */
    private fun setActionBarColor(actionBar: ActionBar, color: Int) {
        actionBar.setBackgroundDrawable(ColorDrawable(color))
    }

    private fun setActionBarDrawable(actionBar: ActionBar, drawable: Drawable) {
        actionBar.setBackgroundDrawable(drawable)
    }

    /**
     * Recolors the title by wrapping it in a SpannableString whose ForegroundColorSpan covers the
     * whole text, and INCLUSIVE_INCLUSIVE extends the color to text inserted at either end. A null
     * title is left alone. A title assigned later replaces this span, so call this after the title
     * is set.
     */
    private fun setActionBarTitleColor(actionBar: ActionBar?, @ColorInt color: Int) {
        if (actionBar != null && actionBar.title != null) {
            val text = actionBar.title
            val spannable: Spannable = SpannableString(text)
            spannable.setSpan(
                ForegroundColorSpan(color),
                0,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            actionBar.title = spannable
        }
    }

    fun setColorForStatusBar(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.statusBarColor)
    }

    /**
     * Logo use and home display are switched on or off together.
     */
    fun setDisplayLogoInActionBar(activity: AppCompatActivity, isShowLogo: Boolean) {
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(isShowLogo)
            actionBar.setDisplayShowHomeEnabled(isShowLogo)
        }
    }

    fun setUpActionBarParams(activity: AppCompatActivity, uiParams: UiParams) {
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            // The gradient is used instead of navigationBarTintColor whenever
            // navBarGradientEnabled is true. The title is recolored in both cases.
            if (uiParams.navBarGradientEnabled) {
                setActionBarDrawable(
                    actionBar,
                    UiParamsSetter.getLinearGradientDrawable(
                        uiParams.navBarGradientFirstColor,
                        uiParams.navBarGradientSecondColor
                    )
                )
            } else {
                setActionBarColor(actionBar, uiParams.navigationBarTintColor)
            }
            setActionBarTitleColor(actionBar, uiParams.navigationBarTextColor)
        }
    }
}
