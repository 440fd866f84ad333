/*
 * Gson fills this reply to a password reset from JSON keys of the same names, and every field is
 * nullable because any key may be missing.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class ResetPasswordRespModel(
    @SerializedName("error")
    val error: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("platform")
    val platform: String?,
    @SerializedName("channel")
    val channel: String?
)
