/*
 * Runs the given Retrofit call and folds every outcome into HttpResult. A 2xx status becomes
 * Success with body, code and headers, and any other status or thrown exception becomes Error.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.CancellationException
import retrofit2.Response

object BaseRepository {

    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): HttpResult<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                HttpResult.Success(response.body(), response.code(), response.headers())
            } else {
                HttpResult.Error(ParkeonApiError(response))
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being turned
            // into an error result.
            throw e
        } catch (e: Exception) {
            HttpResult.Error(ParkeonApiError(e))
        }
    }
}
