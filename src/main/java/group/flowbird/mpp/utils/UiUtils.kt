package group.flowbird.mpp.utils

import android.app.Activity
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object UiUtils {

    /** Puts the brand's opaque status bar back on [activity]. */
    @JvmStatic
    fun applyActivityUi(activity: Activity) {
        (activity as? AbstractActivity)?.setStatusBarTransparency(false)
    }

    /**
     * A password field shows no end icon while empty and the visibility toggle once typed in;
     * [onTextChanged] runs on every edit.
     */
    @JvmStatic
    fun setCustomPasswordMode(layout: PasswordTextInputLayout, uiParams: UiParams, onTextChanged: (() -> Unit)? = null) {
        layout.emptyFieldMode = PasswordTextInputLayout.EmptyFieldToggleMode(
            emptyFieldToggleMode = TextInputLayout.END_ICON_NONE,
            iconColor = uiParams.black50,
            onTextChangedAction = onTextChanged
        )
    }
}
