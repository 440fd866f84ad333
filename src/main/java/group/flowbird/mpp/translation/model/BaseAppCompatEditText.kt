/*
 * Edit text that, once injected, loads the white-label font, replaces its XML hint and text with
 * their downloaded translations, and tints its underline by focus. uiParams asks
 * DynamicUiParamsManager again at every use, so colours and font follow whatever it returns at
 * that moment. In layout preview (edit mode) none of this runs. getThemedEditTextBackground builds
 * the same focus-dependent tint as a standalone drawable from a context.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import fontcallback.TextViewFontCallback
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/**
 * Edit text in the white-label font whose hint and text come from the downloaded translations and
 * whose underline takes the focus colour while focused.
 */
open class BaseAppCompatEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    @Inject
    lateinit var fontManager: FontManager

    /**
     * Both injected fields are filled by the inject call in init; if rootComponent is null they
     * stay uninitialised, and the first access throws.
     */
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Fetched anew on each access, not cached.
     */
    val uiParams: UiParams
        get() = dynamicUiParamsManager.retrieveUiParams()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        if (!isInEditMode) {
            val fontFamily = uiParams.fontFamily
            // The font is loaded only for a named family; "systemDefault" in any letter case keeps
            // the platform typeface.
            if (!fontFamily.equals("systemDefault", ignoreCase = true)) {
                fontManager.getFont(fontFamily, attrs, null, null, TextViewFontCallback(this))
            }
            // Views built without attributes keep their hint and text. Only a String hint and
            // non-empty text are replaced: the attribute's resource id picks the translation, and
            // the current value is the fallback.
            if (attrs != null) {
                (hint as? String)?.let { hint = DynamicViewUtils.getTranslatedText(attrs, "hint", it) }
                (text?.toString())?.takeIf { it.isNotEmpty() }?.let { setText(DynamicViewUtils.getTranslatedText(attrs, "text", it)) }
            }
            // Retints the underline on every focus change; assigning onFocusChangeListener
            // elsewhere replaces this listener.
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> handleFocusChange(this, view, hasFocus) }
            applyUnderlineColor(false)
        }
    }

    private fun applyUnderlineColor(hasFocus: Boolean) {
        val params = uiParams
        // A single-colour list, so the tint does not follow view state; focus shows only because
        // this method is called again.
        backgroundTintList = ColorStateList.valueOf(if (hasFocus) params.focusedColor else params.black50)
    }

    companion object {
        @JvmStatic
        fun handleFocusChange(editText: BaseAppCompatEditText, view: View, hasFocus: Boolean) {
            editText.applyUnderlineColor(hasFocus)
        }

        /**
         * The platform edit-text underline in the screen's colours: focus colour while focused or
         * activated, secondary text colour otherwise.
         */
        @JvmStatic
        fun getThemedEditTextBackground(context: Context): Drawable? {
            // mutate gives this drawable its own state, so tinting it leaves other drawables from
            // the same resource unchanged.
            val drawable = ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_edit_text_material)?.mutate()
                ?: return null
            // A context that is not a DynamicUIActivity gets the untinted drawable.
            val uiParams = (context as? DynamicUIActivity)?.uiParams ?: return drawable
            // States match in order: focused, then activated, then the empty set, which matches
            // every other state.
            val colors = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_activated),
                    intArrayOf()
                ),
                intArrayOf(uiParams.focusedColor, uiParams.focusedColor, uiParams.black50)
            )
            return DrawableCompat.wrap(drawable).also { DrawableCompat.setTintList(it, colors) }
        }
    }
}
