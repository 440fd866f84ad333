/*
 * Carries a user identifier with a plain login and password as a UserAuth variant, with data-class
 * behaviour written out by hand. It destructures into three parts in declaration order and offers
 * copy, a toString that shows all three values, and equality over every field.
 */
package lordeno.response.auth

class UserAuthLoginAndPassword(
    val userIdentifier: String,
    val login: String,
    val password: String,
) : UserAuth() {

    operator fun component1(): String = userIdentifier

    operator fun component2(): String = login

    operator fun component3(): String = password

    fun copy(
        userIdentifier: String = this.userIdentifier,
        login: String = this.login,
        password: String = this.password,
    ): UserAuthLoginAndPassword = UserAuthLoginAndPassword(userIdentifier, login, password)

    override fun toString(): String = "UserAuthLoginAndPassword(userIdentifier=$userIdentifier, login=$login, password=$password)"

    override fun hashCode(): Int {
        var result = userIdentifier.hashCode()
        result = 31 * result + login.hashCode()
        // Folds the three hashes left to right with multiplier 31, so hashes 97, 98 and 99 give
        // (31*97+98)*31+99 = 96354.
        result = 31 * result + password.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAuthLoginAndPassword) return false

        if (userIdentifier != other.userIdentifier) return false
        if (login != other.login) return false
        if (password != other.password) return false

        return true
    }
}
