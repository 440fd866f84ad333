/*
 * Button that loads the white-label font and swaps its XML text for the downloaded translation.
 * The translation is looked up in init, while attrs are still at hand, and applied in
 * onFinishInflate. A button created in code never gets onFinishInflate, so its text stays as set.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import fontcallback.TextViewFontCallback
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/**
 * Button whose font follows the dynamic UI parameters and whose XML text is replaced by its
 * downloaded translation after inflation.
 */
open class MButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var fontManager: FontManager

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private var translatedText: CharSequence = ""

    val uiParams: UiParams
        get() = dynamicUiParamsManager.retrieveUiParams()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        if (!isInEditMode) {
            val fontFamily = uiParams.fontFamily
            if (!fontFamily.equals("systemDefault", ignoreCase = true)) {
                // textStyle is read with the default style attribute, passed to getFont, and then
                // recycled.
                val styled = if (defStyleAttr != 0) context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textStyle), defStyleAttr, 0) else null
                fontManager.getFont(fontFamily, attrs, styled, null, TextViewFontCallback(this))
                styled?.recycle()
            }
            val xmlText = text
            // Only a String text is translated through its resource id; other text, such as
            // spanned, is kept as is.
            translatedText = if (attrs != null && xmlText is String) {
                DynamicViewUtils.getTranslatedText(attrs, "text", xmlText)
            } else {
                xmlText ?: ""
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) text = translatedText
    }
}
