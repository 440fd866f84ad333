/*
 * Stores a user identifier with a string kept exactly as given in encodedBase64, as a UserAuth
 * variant; nothing here encodes or decodes it. Destructuring, copy, toString, equals and hashCode
 * cover both fields.
 */
package lordeno.response.auth

class UserAuthLoginAndPasswordBase64(
    val userIdentifier: String,
    val encodedBase64: String,
) : UserAuth() {

    operator fun component1(): String = userIdentifier

    operator fun component2(): String = encodedBase64

    fun copy(
        userIdentifier: String = this.userIdentifier,
        encodedBase64: String = this.encodedBase64,
    ): UserAuthLoginAndPasswordBase64 = UserAuthLoginAndPasswordBase64(userIdentifier, encodedBase64)

    override fun toString(): String = "UserAuthLoginAndPasswordBase64(userIdentifier=$userIdentifier, encodedBase64=$encodedBase64)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAuthLoginAndPasswordBase64) return false

        if (userIdentifier != other.userIdentifier) return false
        // Two objects are equal only when both strings match exactly. hashCode uses the same two
        // fields, so the pair stays consistent in hashed collections.
        if (encodedBase64 != other.encodedBase64) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userIdentifier.hashCode()
        result = 31 * result + encodedBase64.hashCode()
        return result
    }
}
