/*
 * Pairs a user identifier with a prebuilt Authorization header value as one UserAuth variant. It
 * writes out by hand the members a data class would generate: destructuring, copy with per-field
 * defaults, toString and field-wise equality.
 */
package lordeno.response.auth

class UserAuthAuthorizationHeaderValue(
    val userIdentifier: String,
    val authorizationHeaderValue: String,
) : UserAuth() {

    operator fun component1(): String = userIdentifier

    operator fun component2(): String = authorizationHeaderValue

    fun copy(
        userIdentifier: String = this.userIdentifier,
        authorizationHeaderValue: String = this.authorizationHeaderValue,
    ): UserAuthAuthorizationHeaderValue =
        UserAuthAuthorizationHeaderValue(userIdentifier, authorizationHeaderValue)

    override fun toString(): String = "UserAuthAuthorizationHeaderValue(userIdentifier=$userIdentifier, authorizationHeaderValue=$authorizationHeaderValue)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAuthAuthorizationHeaderValue) return false

        if (userIdentifier != other.userIdentifier) return false
        if (authorizationHeaderValue != other.authorizationHeaderValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userIdentifier.hashCode()
        // Combines the fields with multiplier 31, so hashes 97 and 98 give 31*97+98 = 3105. This
        // stays consistent with equals, which compares the same two fields.
        result = 31 * result + authorizationHeaderValue.hashCode()
        return result
    }
}
