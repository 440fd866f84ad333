/*
 * Pairs a password reset response with its login string.
 */
package group.flowbird.mpp.model.models

data class ResetPasswordViewModel(
    val respModel: ResetPasswordRespModel,
    val login: String
)
