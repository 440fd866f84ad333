package reporting

import lordeno.response.ErrorMsg

/** Answers a request that the application does not implement: the error callback gets [message]. */
fun <T> reportMissingImplementation(message: String, success: (T) -> Unit, error: (ErrorMsg) -> Unit) {
    error(ErrorMsg.UnknownError(message))
}
