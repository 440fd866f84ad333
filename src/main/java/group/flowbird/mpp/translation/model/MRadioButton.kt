/*
 * A radio button that, outside the layout editor, takes its font family from the dynamic UI
 * parameters and its label from a translation lookup on the inflation attributes. Construction
 * injects the managers, requests the font and stores the translated label. The font arrives later
 * through callback, and onFinishInflate swaps the label in.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.provider.FontsContractCompat

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

@Suppress("unused")
open class MRadioButton : AppCompatRadioButton {
    private var translatedText: CharSequence = ""

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    /**
     * Delegates with null attrs, so applyAttributes still runs but translatedText keeps its empty
     * initial value.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int = 0) {
        // Injection has to come before the manager reads below, which layout previews skip through
        // isInEditMode.
        ApplicationParkeon.getRootComponent()?.inject(this)
        if (!isInEditMode) {
            // A "systemDefault" family in any letter case means no font request, so the inherited
            // typeface stays.
            dynamicUiParamsManager.retrieveUiParams()
                .takeIf { !it.fontFamily.equals("systemDefault", ignoreCase = true) }
                ?.let { fontManager.getFont(it.fontFamily, attrs, callback = callback) }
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
     * The property initializer runs right after the super call and before the constructor bodies,
     * so the callback is already set when applyAttributes hands it to getFont.
     */
    internal var callback: FontsContractCompat.FontRequestCallback =
        object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                super.onTypefaceRetrieved(typeface)
                setTypeface(typeface)
            }
        }
}
