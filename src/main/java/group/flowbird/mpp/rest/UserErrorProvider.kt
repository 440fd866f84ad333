package group.flowbird.mpp.rest

import androidx.annotation.StringRes
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import retrofit2.Response

/**
 * Picks the text shown for a backend error: the screen's own text for the error message when it has
 * one, else the error's default text.
 */
object UserErrorProvider {
    @StringRes
    fun getUserErrorMessageResID(apiError: ParkeonApiError, userErrorMessages: Map<String, Int>): Int =
        userErrorMessages.entries.firstOrNull { apiError.clearMessage.contains(it.key, ignoreCase = true) }?.value
            ?: apiError.messageId

    @StringRes
    fun getUserErrorMessageResID(rawMessage: String, errorCode: Int, userErrorMessages: Map<String, Int>): Int =
        getUserErrorMessageResID(ParkeonApiError(rawMessage, errorCode), userErrorMessages)

    @StringRes
    fun getUserErrorMessageResID(response: Response<*>, userErrorMessages: Map<String, Int>): Int =
        getUserErrorMessageResID(ParkeonApiError(response), userErrorMessages)
}
