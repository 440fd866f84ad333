package group.flowbird.mpp.utils.errorManagement

import androidx.annotation.StringRes
import com.google.gson.Gson
import group.flowbird.mpp.R
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 *
 * ---------- MESSAGE -----------
 *
 * 1-   MESSAGE may contain an XML error tag, e.g. {"<error>PP020</error>"};
 *      the <error> and </error> tags are removed and the result is trimmed.
 *
 * 2-   MESSAGE is cleaned, and an instance of error wording is mapped based on code and cleaned message.
 *      For a partial wording the cleaned message has to contain the wording message,
 *      otherwise both messages have to be equal, ignoring case.
 *
 * 3-   MESSAGE is a message returned from API server. it could be an XML or json string, e.g:{"code": "error_code","error": "error message"},
 *
 *
 * ---------- JSON ----------
 *
 * The JSON object is lazily parsed out of the cleaned message string
 *
 *
 * ---------- CODE [Int] ----------
 *
 * 1-   CODE is taken from the json "code" prop when it is a number, otherwise from responseErrorCode.
 *
 *
 * ------------- ParkeonApiError Instance ---------------
 *
 * 1-   This entity is created from a Throwable (HttpException, SocketTimeoutException, ...),
 *      a Retrofit Response or a TransactionStatus.
 *
 * 2-   Message, code, status, category and errorWording are available separately.
 *
 *
 *
 * @param rawMessage        The raw error message or error body. It could be xml, json
 *                          or simply a plain error message.
 *
 * @param responseErrorCode The error code given when creating the error. A numeric json "code"
 *                          prop in the message takes precedence over it for errorCode.
 *
 * @param specMessageId     The messageId associated with this error.
 *                          If it is set, it takes priority over the wording and the status code message.
 *
 */
@Suppress("SENSELESS_COMPARISON")
data class ParkeonApiError(
    val rawMessage: String,
    val responseErrorCode: Int,
    val specMessageId: Int? = null,
) {

    @StringRes
    val messageId: Int
    @StringRes
    val titleId: Int
    val errorCode : Int
    val clearMessage : String
    var status : String?
    var category : String?
    val errorWording : ErrorWording?
    @get:JvmName("lazyJsonBody")
    private val jsonBody by lazy {
        parseJsonBody(cleanMessage(rawMessage))
    }

    constructor(
        transactionStatus: TransactionStatus
    ) : this(
        rawMessage = transactionStatus.message,
        responseErrorCode = 200
    )

    constructor(
        response: Response<*>,
    ) : this(
        rawMessage = response.errorBody()?.string() ?: "",
        responseErrorCode = response.code(),
    )

    constructor(
        throwable: Throwable = Throwable(""),
    ) : this(
        rawMessage = when(throwable){
            is UnknownHostException -> "UNAVAILABLE_HOST"
            else -> throwable.message ?: ""
        },
        responseErrorCode = when (throwable) {
            is HttpException -> throwable.code()
            is SocketTimeoutException -> HttpURLConnection.HTTP_CLIENT_TIMEOUT
            else -> 0
        },
    )

    /**
     * Order matters here. errorWording needs errorCode and clearMessage, and messageId and titleId
     * need errorWording. jsonBody is declared above this block, so its lazy delegate already
     * exists when it is read here.
     */
    init {
        // optString gives "" for a missing key, so a missing or non-numeric code falls back. For
        // example, {"code":"42"} gives 42, while {"code":"PP"} keeps responseErrorCode.
        errorCode = getJsonBody()?.optString("code")?.toIntOrNull() ?: responseErrorCode
        // The cleaned raw text is used only when the body is not JSON. A JSON body without "error"
        // yields "".
        clearMessage = getJsonBody()?.optString("error") ?: cleanMessage(rawMessage)
        // This is null only for a non-JSON body. A JSON body lacking the key gives "".
        status = getJsonBody()?.optString("status")
        category = getJsonBody()?.optString("category")
        errorWording = findWording(code = errorCode, message = clearMessage)
        messageId = specMessageId ?: errorWording?.messageId ?: messageIdForStatusCode(errorCode)
        titleId = errorWording?.titleId ?: DEFAULT_ERROR_TITLE_ID
    }

    private fun messageIdForStatusCode(statusCode: Int): Int {
        return when (statusCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> R.string.error_message_401
            HttpURLConnection.HTTP_FORBIDDEN -> R.string.error_message_403
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> R.string.error_message_408
            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> R.string.apple_pay_unsupported_pin
            else -> DEFAULT_ERROR_MESSAGE_ID
        }
    }

    private fun getJsonBody(): JSONObject? {
        return jsonBody
    }

    /**
     * Plain text, an empty string and leftover XML all fail to parse and give null.
     */
    private fun parseJsonBody(content: String?): JSONObject? {
        return try {
            content?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        val DEFAULT_ERROR_MESSAGE_ID = R.string.error_message_default
        val DEFAULT_ERROR_TITLE_ID = R.string.popup_error_oops_title
        private val XML_TAG_ERROR_REGEX = Regex("<\\/?error>")

        /**
         * This is the Default ParkeonApiError
         */
        val defaultError = ParkeonApiError(
            rawMessage = "",
            responseErrorCode = 0,
            specMessageId = R.string.error_message_default,
        )

        /**
         * The first wording in declaration order whose code and message both match wins. Partial
         * matching is case-sensitive, while full matching ignores case.
         */
        private fun findWording(code: Int, message: String): ErrorWording? {
            for (wording in ErrorWording.values()) {
                val matches: Boolean = if (wording.partial) {
                    message.contains(wording.message)
                } else {
                    wording.message.equals(message, ignoreCase = true)
                }
                if (wording.code == code && matches) {
                    return wording
                }
            }
            return null
        }
        /**
         * For example, " <error>PP020</error> " becomes "PP020".
         */
        fun cleanMessage(message: String): String = message.replace(XML_TAG_ERROR_REGEX, "").trim()
    }

    inline fun <reified T> formatErrorResponse(): T {
        val gson = Gson()
        // This uses the raw, uncleaned text, so XML error tags are still present when parsing.
        val responseBody = rawMessage
        return gson.fromJson(responseBody, T::class.java)
    }
}
