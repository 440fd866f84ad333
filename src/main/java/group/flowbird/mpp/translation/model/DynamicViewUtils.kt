package group.flowbird.mpp.translation.model

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import group.flowbird.mpp.translation.SharedPreferencesManager

/**
 * Looks texts up in the downloaded translations (see [SharedPreferencesManager]), falling back to
 * the given default or the app's own resource text.
 */
object DynamicViewUtils {

    enum class MaskedPanType {
        TwelveDotsWithSpace,
        TwelveDotsWithNoSpace,
        PCardMaskedPan
    }

    private const val DOT = '\u2022'

    @JvmStatic
    @JvmOverloads
    fun getTranslatedText(activity: Context?, @StringRes key: Int, englishText: String? = null): CharSequence {
        if (key == 0) return englishText ?: ""
        // An empty default (as the field validators pass) falls back to the bundled string.
        val default = englishText?.takeIf { it.isNotEmpty() }
        val manager = SharedPreferencesManager.instance
        if (manager != null) {
            return manager.getTranslateString(key, default) ?: ""
        }
        return default ?: activity?.getText(key) ?: ""
    }

    @JvmStatic
    fun getTranslatedText(@StringRes key: Int, englishText: String?): CharSequence =
        getTranslatedText(null, key, englishText)

    /**
     * Translation of the string resource that the XML attribute [attrName] refers to; [defaultText]
     * when the attribute holds a literal text or is absent.
     */
    @JvmStatic
    fun getTranslatedText(attrs: AttributeSet?, attrName: String, defaultText: String?): CharSequence {
        if (attrs != null) for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == attrName) {
                val resId = attrs.getAttributeResourceValue(i, 0)
                if (resId != 0) return getTranslatedText(null, resId, defaultText)
            }
        }
        return defaultText ?: ""
    }

    /** The last four characters of [pan] behind masking dots; null without a pan. */
    @JvmStatic
    fun getMaskedPan(pan: String?, type: MaskedPanType): String? {
        if (pan.isNullOrBlank()) return null
        val lastFour = pan.filter { it.isLetterOrDigit() }.takeLast(4)
        val group = DOT.toString().repeat(4)
        return when (type) {
            MaskedPanType.TwelveDotsWithSpace -> "$group $group $group $lastFour"
            MaskedPanType.TwelveDotsWithNoSpace -> DOT.toString().repeat(12) + lastFour
            MaskedPanType.PCardMaskedPan -> "$group $lastFour"
        }
    }
}

/** The downloaded translation of [resId], or its resource text. */
fun Context.getTranslatedText(@StringRes resId: Int): CharSequence =
    DynamicViewUtils.getTranslatedText(this, resId)
