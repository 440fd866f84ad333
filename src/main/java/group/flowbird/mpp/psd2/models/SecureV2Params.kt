/*
 * Sets every field once, when the object is built. Fixed values cover the header and capability
 * flags, and the device supplies the language, screen size, time-zone offset and user agent. The
 * fields stay var, so a later change of locale, zone or screen shows up only in a new instance.
 */
package group.flowbird.mpp.psd2.models

import android.content.Context
import android.webkit.WebSettings
import java.util.Locale
import java.util.TimeZone

/**
 * Browser data sent with 3-D Secure v2 card registrations, read once from the device.
 */
class SecureV2Params(context: Context) {

    enum class ColorDepth(val id: Int) { BITS_24(24), BITS_32(32) }

    var browserAcceptHeader: String = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"
    var browserColorDepth: ColorDepth = ColorDepth.BITS_24
    var browserJavaEnabled: Boolean = false
    var browserJavascriptEnabled: Boolean = true
    var browserLanguage: String = Locale.getDefault().language
    var browserScreenHeight: Int = context.resources.displayMetrics.heightPixels
    var browserScreenWidth: Int = context.resources.displayMetrics.widthPixels
    /**
     * getOffset gives milliseconds east of UTC, so dividing by 60000 gives minutes and the minus
     * flips the sign: UTC+2 (7,200,000 ms) becomes -120.
     */
    var browserTimeZoneOffset: Int = -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
    /**
     * If the WebView user agent can't be read, the JVM http.agent property is used, or an empty
     * string when that is missing too.
     */
    var browserUserAgent: String = runCatching { WebSettings.getDefaultUserAgent(context) }
        .getOrElse { System.getProperty("http.agent").orEmpty() }
}
