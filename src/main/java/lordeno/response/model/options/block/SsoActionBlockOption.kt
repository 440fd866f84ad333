package lordeno.response.model.options.block

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.jsonPrimitive
import utils.getDataItemsFromOptions

/**
 * Parse the options data item container with the contained SsoActionBlockDataItems as optionsData
 * [TicketingResponseData] data class
 *
 * @property dataItems, parse jsonData into dataItemsMap key-value
 *
 * @see BlockOption
 * @see TicketingResponseData
 * @see getDataItemsFromOptions
 */
public class SsoActionBlockOption(jsonData: String) : BlockOption(jsonData) {

    /**
     * Read once when the option is constructed; the getters below look up keys in this map on
     * every access.
     */
    private val dataItems = getDataItemsFromOptions()

    /**
     * Callback params
     *
     */
    internal val callbackParams: List<String>
        get() {
            // Each entry must be a JSON primitive, because jsonPrimitive throws on an object or
            // array. A string entry yields its text without quotes.
            return dataItems.getListWithParseJsonElement("callbackParams") { it.jsonPrimitive.content }
        }

    /**
     * Returns the redirect url in order to match webview url
     *
     */
    public val matchUrl: String?
        get() {
            // Read from the "redirectUrl" key, not from a "matchUrl" key.
            return dataItems.getString("redirectUrl")
        }

    /**
     * Returns the web url to initially load webview with sso
     *
     */
    public val ssoWebLink: String?
        get() {
            // Read from the "webviewUrl" key.
            return dataItems.getString("webviewUrl")
        }

}
