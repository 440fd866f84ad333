/*
 * Completes the forgot-password flow of BaseForgotPasswordActivity by requesting a reset for the
 * entered username and routing the outcome. The request runs in a lifecycleScope coroutine wrapped
 * by BaseRepository.safeApiCall, and the launched job is handed to ProgressBarJobUtils to drive
 * the progress bar. A success that carries an email opens MessageSentActivity; errors are mapped
 * by HTTP code to alerts, the blocked-user alert, or onUnSuccessResponse.
 */
package group.flowbird.mpp.activities

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class ForgotPasswordActivity(
    override val trackScreenNameResId: Int? = null
) : BaseForgotPasswordActivity() {

    /**
     * A null username does nothing: no request is sent, no progress bar appears and no message is
     * shown.
     */
    override fun showVerifyCodeScreen(username: String?) {
        if (username != null) {
            ProgressBarJobUtils.manageProgressbarVisibility(
                lifecycleScope.launch {
                    when (val result =
                        BaseRepository.safeApiCall { Rest.resetPassword(username) }) {
                        is HttpResult.Success<*> -> {
                            // Data that is not a ResetPasswordRespModel is treated like a missing
                            // email.
                            val email = (result.data as? ResetPasswordRespModel)?.email

                            // A null or empty email gets the identifier-not-found alert, the same
                            // as the 404 fallback.
                            if (!email.isNullOrEmpty()) {
                                navigateToMessageSent(email)
                            } else {
                                displayAlertDialog(R.string.identifier_not_found_error)
                            }
                        }

                        is HttpResult.Error -> {
                            when (result.code) {
                                403 -> {
                                    showBlockedUserAlert(result.parkeonApiError)
                                }

                                404 -> {
                                    when {
                                        // A 404 is split by server message text, matched
                                        // case-insensitively; if a message held both phrases, the
                                        // usage-limit alert would win because it is checked first.
                                        result.parkeonApiError.errorWording?.message?.contains(
                                            "Usage limit exceeded",
                                            ignoreCase = true
                                        ) == true -> {
                                            displayAlertDialog(R.string.call_limit_exceeded_error)
                                        }

                                        result.parkeonApiError.errorWording?.message?.contains(
                                            "Identifier is not found",
                                            ignoreCase = true
                                        ) == true -> {
                                            // This case shows literal English text rather than a
                                            // string resource.
                                            displayAlertDialog("Identifier is not found")
                                        }

                                        else -> {
                                            displayAlertDialog(R.string.identifier_not_found_error)
                                        }
                                    }
                                }

                                406 -> {
                                    // Only the SEVERAL_ACCOUNT_FOUND wording goes to the shared
                                    // onUnSuccessResponse handling; any other 406 gets a fixed
                                    // alert.
                                    if (result.parkeonApiError.errorWording == ErrorWording.SEVERAL_ACCOUNT_FOUND) {
                                        onUnSuccessResponse(result.parkeonApiError)
                                    } else {
                                        displayAlertDialog(R.string.error_vehicule_data_alternative)
                                    }
                                }
                                else -> {
                                    // Every other status code, for example 500, falls through to
                                    // the shared handling.
                                    onUnSuccessResponse(result.parkeonApiError)
                                }
                            }
                        }
                    }
                })
        }
    }

    private fun navigateToMessageSent(email: String) {
        // The text currently in the login field is passed along with the returned email; it is
        // null when the field has no edit text.
        val url = binding.loginEditTextParent.editText?.text?.toString()
        val intent = MessageSentActivity.getIntent(this, email, url)
        startActivity(intent)
    }
}
