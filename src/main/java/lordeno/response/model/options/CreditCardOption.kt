package lordeno.response.model.options

import lordeno.response.json.TicketingResponseData

/** Options of a credit card parameter: the operator's card page, opened in a web view. */
class CreditCardOption(jsonData: String? = null) : Options(jsonData) {
    val webViewUrl: String?
        get() = getString("webViewUrl")

    /** The url that ends the web view when it is reached. */
    val matchUrl: String?
        get() = getString("matchUrl")

    val webViewLoadData: WebViewLoadData?
        get() = getDataObject("webViewLoadData", WebViewLoadDataFactory)

    /** The data posted to the card page when it is loaded. */
    class WebViewLoadData(jsonData: String? = null) : TicketingResponseData(jsonData) {
        val redirectionData: String?
            get() = getString("redirectionData")

        val redirectionVersion: String?
            get() = getString("redirectionVersion")
    }
}
