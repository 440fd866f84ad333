/*
 * Wraps the WebViewLoadData constructor as a (String) -> WebViewLoadData function object for
 * factory parameters.
 */
package lordeno.response.model.options

/** Конструктор [CreditCardOption.WebViewLoadData] */
internal object WebViewLoadDataFactory : (String) -> CreditCardOption.WebViewLoadData {
    override fun invoke(data: String): CreditCardOption.WebViewLoadData = CreditCardOption.WebViewLoadData(data)
}
