package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

/** Answer of the token endpoint. */
data class JwtToken(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
)

/** Short-lived token that lets the web backend serve the customer's documents. */
data class WebAuthorization(val token: String?)

data class ElectricVehicleLookup(val isElectrical: Boolean)

/** The street and city of a post code and house number. */
data class PostCodeAddress(val streetName: String?, val city: String?)

data class BookmarkResult(val success: Boolean, val errors: List<BookmarkError>?)

data class BookmarkError(val detail: String?)

data class PasswordChange(val oldPassword: String?, val newPassword: String)

data class PasswordReset(
    val identifier: String? = null,
    val token: String? = null,
    val code: String? = null,
    val password: String? = null,
)

/** Body of an order confirmation: how it is paid and which reminders go with it. */
data class ConfirmRequest(
    val paymentMethod: String? = null,
    val pspId: String? = null,
    val paymentId: String? = null,
    val alerts: AlertRequest? = null,
    val reminderDelay: String? = null,
    val force: Boolean = false,
    val recurring: Boolean = false,
    val sendPush: Boolean? = null,
    val browser: Any? = null,
)
