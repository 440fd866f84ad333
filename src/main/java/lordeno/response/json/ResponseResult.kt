/*
 * Reads the "result" block of a server answer and routes the answer to a success or an error
 * callback. A result counts as success only when its code equals "OK" in any case, so a missing
 * code is a failure.
 */
package lordeno.response.json

import lordeno.response.ErrorMsg

/** The "result" block of a ticketing server answer: a code ("OK" on success) and a message. */
class ResponseResult(jsonData: String?) : TicketingResponseData(jsonData) {
    val code: String? get() = getString("code")

    val message: String? get() = getString("message")

    val isSuccess: Boolean get() = code.equals(RESULT_OK, ignoreCase = true)

    companion object {
        const val RESULT_OK = "OK"
    }
}

fun String.resultFromResponse(): ResponseResult? =
    TicketingResponseData(this).getDataJsonObject("result")?.let { ResponseResult(it.toString()) }

fun successIfResponseResultOkOrError(response: String, success: () -> Unit, error: (ErrorMsg) -> Unit) {
    val result = response.resultFromResponse()
    // With no "result" object, or one without a message, the whole response text becomes the error
    // message.
    if (result?.isSuccess == true) success() else error(ErrorMsg.UnknownError(result?.message ?: response))
}
