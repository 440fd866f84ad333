package group.flowbird.mpp.translation.model

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import java.util.Locale

/**
 * A WebView that keeps the app's language: creating a WebView resets the resources' locale to the
 * system one, so the locale the app had is put back once the view exists.
 */
class LocaleSafeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr) {

    init {
        val locale = Locale.getDefault()
        val configuration = context.resources.configuration
        if (configuration.locales[0] != locale) {
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }
    }
}
