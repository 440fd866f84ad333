/*
 * Builds a Material button that loads a branded font and swaps its text for a translated version
 * as soon as it is constructed. Each constructor injects the two managers, caches the UI params
 * and creates the font callback, then calls applyStyle. The callback must exist before applyStyle
 * runs, because applyStyle hands it to the font manager. When the font arrives, the callback sets
 * it as the button's typeface. Layout-editor previews skip both the font and the translation
 * steps.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

class MMaterialButton : MaterialButton {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    private val uiParams: UiParams
    private var translatedText: CharSequence

    /**
     * Assigned in every constructor before applyStyle. The typeface the font manager reports, null
     * included, goes straight onto the button.
     */
    internal var callback: FontRequestCallback

    constructor(context: Context): super(context) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        translatedText = ""
        callback = object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                this@MMaterialButton.typeface = typeface
            }
        }
        applyStyle(null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        translatedText = ""
        callback = object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                this@MMaterialButton.typeface = typeface
            }
        }
        applyStyle(attrs)

    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        translatedText = ""
        callback = object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                this@MMaterialButton.typeface = typeface
            }
        }
        applyStyle(attrs, defStyle)
    }

    /**
     * A defStyle of 0, the default for the one- and two-argument constructors, means no style
     * resource is read, so the font manager gets a null default style.
     */
    private fun applyStyle(attrs: AttributeSet?, defStyle: Int = 0) {
        if (isInEditMode) return
        // The font family "systemDefault" skips the font request entirely, but the translation
        // below still runs.
        if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
            val txtStyle: TypedArray? = if (defStyle == 0) {
                null
            } else {
                context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
            }
            fontManager.getFont(
                fontId = dynamicUiParamsManager.retrieveUiParams().fontFamily,
                attrs = attrs,
                defaultStyleId = txtStyle,
                callback = callback
            )
            // Null when defStyle was 0, so the safe call skips recycling.
            txtStyle?.recycle()
        }

        // Text already applied from XML by the superclass constructor becomes the fallback that
        // getTranslatedText receives along with the "text" attribute name.
        val defaultText = this.text.toString()
        translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", defaultText)
        text = translatedText
    }
}
