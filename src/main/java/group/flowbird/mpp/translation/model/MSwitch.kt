/*
 * A switch that, outside the layout editor, takes its font family from the dynamic UI parameters
 * and its label from a translation lookup over the inflation attributes. The managers are injected
 * during construction and the font is requested with callback, which applies the typeface when it
 * arrives. The translated label is stored until onFinishInflate shows it.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat
import androidx.core.provider.FontsContractCompat

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

@Suppress("unused")
open class MSwitch : SwitchCompat {
    private var translatedText: CharSequence = ""

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    /**
     * With null attrs, applyAttributes skips the translation lookup and translatedText stays at
     * its empty initial value.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int = 0) {
        // The injected managers are read below only outside edit mode, so layout previews do not
        // touch them.
        ApplicationParkeon.getRootComponent()?.inject(this)
        if (!isInEditMode) {
            dynamicUiParamsManager.retrieveUiParams()
                .takeIf { !it.fontFamily.equals("systemDefault", ignoreCase = true) }
                ?.also {
                    // text style of the given default style, if any
                    var taStyle: TypedArray? = null
                    // Only an explicit default style is queried; the two-argument constructor
                    // passes the default 0 and obtains no TypedArray.
                    if (defStyle != 0) {
                        taStyle = context.obtainStyledAttributes(defStyle, intArrayOf(android.R.attr.textStyle))
                    }
                    fontManager.getFont(it.fontFamily, attrs, callback = callback)
                    // An obtained TypedArray must be recycled, and the ?. covers the case where
                    // none was obtained.
                    taStyle?.recycle()
                }
            attrs?.let { translatedText = DynamicViewUtils.getTranslatedText(it, "text", text.toString()) }
        }
    }

    /**
     * Shows the translated text once the view has been inflated.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            text = translatedText
        }
    }

    /**
     * Set by the property initializer, which runs after super and before the constructor body, so
     * getFont receives it initialized.
     */
    internal var callback: FontsContractCompat.FontRequestCallback =
        object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                super.onTypefaceRetrieved(typeface)
                setTypeface(typeface)
            }
        }
}
