/*
 * Themes the forgot password screen on top of the inherited status bar, loginView and action bar
 * styling. The PIN change text, the close icon, the submit button and the identifier field each
 * get a color from UiParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.whitebranding.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

internal class ForgotPasswordActivitySetter(): ActivityWithActionBarUiParamsSetter(),
    ActivityUiParamsBehaviour {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        super.setParams(activity, uiParams)
        setUpActionBarParams(activity, uiParams)

        // Unlike the other lookups, this one uses !!, so the layout must contain
        // PINChangeTextView. Otherwise setParams throws a NullPointerException before the
        // remaining views are styled.
        applyTextColor(activity.findViewById<TextView>(R.id.PINChangeTextView)!!, uiParams.black100)

        activity.findViewById<AppCompatImageView>(R.id.ivCloseIcon)?.let {
            it.applyTintColorOnImageView(getIconColorFromUiParams(uiParams))
        }

        activity.findViewById<Button>(R.id.BtnForgotPinSubmit)?.let {
            applyMainThemeButtonBackground(it, uiParams)
            applyTextColor(it, uiParams.primaryButton100)
        }

        // The field is colored with primary100 through applyColorOnEditText, and its hint text
        // uses black50.
        activity.findViewById<EditText>(R.id.etFuzzyIdentifier)?.let {
            applyColorOnEditText(it, uiParams.primary100)
            it.setHintTextColor(uiParams.black50)
        }
    }
}
