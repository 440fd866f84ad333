/*
 * Holds the outcome of a backend call: a Success with a body that may be null, plus status and
 * headers, or an Error.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import okhttp3.Headers

sealed class HttpResult<out T> {

    open val code: Int? = null
    open val headers: Headers? = null

    data class Success<out T>(
        val data: T?,
        override val code: Int,
        override val headers: Headers? = null,
    ) : HttpResult<T>()

    data class Error(val parkeonApiError: ParkeonApiError) : HttpResult<Nothing>()
}
