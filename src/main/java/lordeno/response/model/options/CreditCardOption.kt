package lordeno.response.model.options

import lordeno.response.json.TicketingResponseData

/** Options of the operator card page: the page to open, the URL that ends it and the data to post. */
class CreditCardOption(jsonData: String? = null) : Options(jsonData) {
    val webViewUrl: String?
        get() = getString("webviewUrl")

    val matchUrl: String?
        get() = getString("redirectUrl")

    val webViewLoadData: WebViewLoadData?
        get() = getDataJsonObject("loadData")?.let { WebViewLoadDataFactory(it.toString()) }

    class WebViewLoadData(jsonData: String? = null) : TicketingResponseData(jsonData)
}
