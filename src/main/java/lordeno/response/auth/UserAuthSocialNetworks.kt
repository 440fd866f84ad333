/*
 * A UserAuth variant that carries a user identifier plus a freely chosen header name and value,
 * rather than a fixed Authorization header. Its hand-written members give data-class behaviour:
 * destructuring as (identifier, key, value), copy, toString, equals and hashCode over all three
 * fields.
 */
package lordeno.response.auth

class UserAuthSocialNetworks(
    val userIdentifier: String,
    val headerKey: String,
    val headerValue: String,
) : UserAuth() {

    operator fun component1(): String = userIdentifier

    operator fun component2(): String = headerKey

    operator fun component3(): String = headerValue

    fun copy(
        userIdentifier: String = this.userIdentifier,
        headerKey: String = this.headerKey,
        headerValue: String = this.headerValue,
    ): UserAuthSocialNetworks = UserAuthSocialNetworks(userIdentifier, headerKey, headerValue)

    override fun hashCode(): Int {
        var result = userIdentifier.hashCode()
        // Field order matters: hashes 97, 98 and 99 give 96354, but swapping key and value to 97,
        // 99, 98 gives 96384.
        result = 31 * result + headerKey.hashCode()
        result = 31 * result + headerValue.hashCode()
        return result
    }

    override fun toString(): String = "UserAuthSocialNetworks(userIdentifier=$userIdentifier, headerKey=$headerKey, headerValue=$headerValue)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAuthSocialNetworks) return false

        if (userIdentifier != other.userIdentifier) return false
        if (headerKey != other.headerKey) return false
        if (headerValue != other.headerValue) return false

        return true
    }
}
