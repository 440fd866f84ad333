package group.flowbird.mpp.payments

import android.webkit.JavascriptInterface

/**
 * The JavaScript interface a card form page calls back with the data it processed; [name] is the
 * object name the page sees.
 */
open class DataProcessJSI(
    val name: String = "DataProcess",
    private val onDataProcessed: (String?) -> Unit = {},
) {
    @Volatile
    var processedData: String? = null
        private set

    @JavascriptInterface
    fun processData(data: String?) {
        processedData = data
        onDataProcessed(data)
    }
}
