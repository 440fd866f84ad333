/*
 * Builds a Material button for toggle groups. It loads a branded font and translates its text like
 * the plain branded button, then colours its background, text and icon by selection state.
 * Constructors inject the managers, cache the UI params whose colours serve as fallbacks, create
 * the font callback and then call applyStyle. After XML inflation, onFinishInflate applies the
 * default palette. Callers can later call the apply methods with their own colours, which replace
 * the colour lists set there.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.ColorStateList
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

class MMaterialButtonToggle : MaterialButton {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    /**
     * Captured once at construction. The apply methods fall back to its primary100, primary20 and
     * black30 colours whenever an argument is null.
     */
    private val uiParams: UiParams
    private var translatedText: CharSequence

    /**
     * Created before applyStyle in each constructor, because applyStyle passes it to the font
     * manager. It sets whatever typeface is delivered, including null.
     */
    internal var callback: FontRequestCallback

    constructor(context: Context): super(context) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
        translatedText = ""
        callback = object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                this@MMaterialButtonToggle.typeface = typeface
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
                this@MMaterialButtonToggle.typeface = typeface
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
                this@MMaterialButtonToggle.typeface = typeface
            }
        }
        applyStyle(attrs, defStyle)
    }

    /**
     * Same steps as the plain button: request the branded font unless the family is
     * "systemDefault", then replace the text with its translation. Edit mode skips everything.
     */
    private fun applyStyle(attrs: AttributeSet?, defStyle: Int = 0) {
        if (isInEditMode) return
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
            txtStyle?.recycle()
        }
        val defaultText = this.text.toString()
        translatedText = DynamicViewUtils.getTranslatedText(attrs, "text", defaultText)
        this.text = translatedText
    }

    /**
     * ColorStateList uses the first row whose states match, so the order matters. A button that is
     * selected and disabled matches row one and gets the selected colour. An enabled button that
     * is checked but not selected matches row two. An enabled, unchecked, unselected button falls
     * through to row four and gets the unselected colour.
     */
    fun applyIconTint(
        selectedColor: Int? = null,
        unselectedColor: Int? = null
    ) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_selected)
        )
        // Each colour pairs with the state row at the same index, so both arrays must keep the
        // same length and order.
        val colors = intArrayOf(
            selectedColor ?: uiParams.primary100,
            selectedColor ?: uiParams.primary100,
            unselectedColor ?: uiParams.black30,
            unselectedColor ?: uiParams.black30,
            unselectedColor ?: uiParams.black30,
        )
        this.iconTint = ColorStateList(states, colors)
    }

    /**
     * Unlike the icon tint, only the selected state counts here, so a checked but unselected
     * button shows the unselected text colour. Every view is either selected or not, so some row
     * always matches.
     */
    fun applyTextColor(
        selectedColor: Int? = null,
        unselectedColor: Int? = null
    ) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            selectedColor ?: uiParams.primary100,
            unselectedColor ?: uiParams.black30,
            unselectedColor ?: uiParams.black30
        )
        this.setTextColor(ColorStateList(states, colors))
    }

    /**
     * Selected backgrounds default to primary20, while the selected text and icon default to
     * primary100. Disabled and unselected backgrounds share black30.
     */
    fun applyTintBackgroud(
        selectedColor: Int? = null,
        unselectedColor: Int? = null
    ) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            selectedColor ?: uiParams.primary20,
            unselectedColor ?: uiParams.black30,
            unselectedColor ?: uiParams.black30
        )
        this.backgroundTintList = ColorStateList(states, colors)
    }

    /**
     * Android calls this only for views inflated from XML, after their attributes are applied, so
     * these defaults overwrite any tints set in the layout. Views built in code get no palette
     * until an apply method is called.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        applyTintBackgroud()
        applyTextColor()
        applyIconTint()
    }
}
