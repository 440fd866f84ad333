/*
 * Turns a font name and the view's text style into a downloadable-font query. Repeated queries are
 * answered from a cache shared by all instances. Other queries are sent as font requests whose
 * callbacks arrive on the main thread, and each retrieved typeface is stored before being passed
 * on.
 */
package group.flowbird.mpp.whitebranding

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

/**
 * Loads the brand's downloadable font in the style of the view (bold, italic) and caches it.
 */
class FontManager(private val context: Context) {

    fun getFont(
        fontId: String,
        attrs: AttributeSet?,
        defaultStyleId: TypedArray? = null,
        onTypefaceRetrieved: FontsContractCompat.FontRequestCallback? = null,
        callback: FontsContractCompat.FontRequestCallback? = null
    ) {
        // callback takes priority over onTypefaceRetrieved. If neither is given, nothing is
        // requested.
        val receiver = callback ?: onTypefaceRetrieved ?: return
        // The style comes from the XML textStyle, else from index 0 of the TypedArray, else
        // NORMAL.
        val style = attrs?.getAttributeIntValue(ANDROID_NS, "textStyle", -1)?.takeIf { it >= 0 }
            ?: defaultStyleId?.getInt(0, Typeface.NORMAL)
            ?: Typeface.NORMAL
        // Bold maps to weight 700 and italic to 1. For example, BOLD|ITALIC (3) gives
        // name=<fontId>&weight=700&italic=1, and that same string is the cache key.
        val query = "name=$fontId&weight=${if (style and Typeface.BOLD != 0) 700 else 400}" +
            "&italic=${if (style and Typeface.ITALIC != 0) 1 else 0}"
        cache[query]?.let {
            receiver.onTypefaceRetrieved(it)
            return
        }
        val request = FontRequest(PROVIDER_AUTHORITY, PROVIDER_PACKAGE, query, emptyList())
        FontsContractCompat.requestFont(context, request, object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) {
                cache[query] = typeface
                receiver.onTypefaceRetrieved(typeface)
            }

            override fun onTypefaceRequestFailed(reason: Int) = receiver.onTypefaceRequestFailed(reason)
        }, Handler(Looper.getMainLooper()))
    }

    /** [getFont] with a function that receives the loaded typeface. */
    fun getFont(fontId: String, attrs: AttributeSet?, onTypeface: (Typeface?) -> Unit) =
        getFont(fontId, attrs, callback = object : FontsContractCompat.FontRequestCallback() {
            // onTypeface runs only when a typeface arrives.
            override fun onTypefaceRetrieved(typeface: Typeface?) = onTypeface(typeface)
        })

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private const val PROVIDER_AUTHORITY = "com.google.android.gms.fonts"
        private const val PROVIDER_PACKAGE = "com.google.android.gms"
        // Static, so every FontManager reuses a typeface once it has been retrieved. Entries are
        // never removed.
        private val cache = HashMap<String, Typeface>()
    }
}
