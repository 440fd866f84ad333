/*
 * Styles a Material text field from the brand parameters. After injection it translates a
 * plain-string XML hint and colours the box. Once its children are inflated, it colours them again
 * and requests the brand font for the inner EditText. validate checks that the field is filled and
 * otherwise shows a translated error.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import fontcallback.TextViewFontCallback
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import javax.inject.Inject

/**
 * Text input layout in the white-label colours and font, with its XML hint translated.
 */
open class MTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    val uiParams: UiParams
        get() = dynamicUiParamsManager.retrieveUiParams()

    init {
        // uiParams reads the injected manager, so outside edit mode the root component must exist
        // before this view is inflated.
        ApplicationParkeon.rootComponent?.inject(this)
        if (!isInEditMode) {
            val xmlHint = hint
            // Only a plain String hint is translated, so a styled hint is left as it is.
            if (attrs != null && xmlHint is String) {
                hint = DynamicViewUtils.getTranslatedText(attrs, "hint", xmlHint)
            }
            applyColorOnTextInputLayout(uiParams)
        }
    }

    /** A mandatory field: shows [errorResId] while it is empty. */
    fun validate(@StringRes errorResId: Int): Boolean {
        // A missing EditText or whitespace-only text counts as empty.
        val isValid = !editText?.text.isNullOrBlank()
        error = if (isValid) null else DynamicViewUtils.getTranslatedText(errorResId, context.getString(errorResId))
        return isValid
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        // Repeated here because editText is still null during init, before the child EditText is
        // added.
        applyColorOnTextInputLayout(uiParams)
        val fontFamily = uiParams.fontFamily
        val field = editText
        // With no attrs and no style array, the request is for weight 400, not italic.
        if (field != null && !fontFamily.equals("systemDefault", ignoreCase = true)) {
            fontManager.getFont(fontFamily, null, null, null, TextViewFontCallback(field))
        }
    }
}
