package group.flowbird.mpp.utils

import java.security.MessageDigest
import java.util.Base64

/**
 * Salted SHA-256 as LDAP stores it ({SSHA256}): Base64 of the digest of password + salt, followed
 * by the salt.
 */
class HashSHA256Salt {

    /** The salt of a stored value (without its prefix); null when it is not valid Base64 or too short. */
    fun getSaltOfBase(encoded: String): ByteArray? {
        val bytes = runCatching { Base64.getDecoder().decode(encoded) }.getOrNull() ?: return null
        return if (bytes.size > DIGEST_LENGTH) bytes.copyOfRange(DIGEST_LENGTH, bytes.size) else null
    }

    fun getEncodeBase64(password: String, salt: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256").run {
            update(password.toByteArray(Charsets.UTF_8))
            update(salt)
            digest()
        }
        return Base64.getEncoder().encodeToString(digest + salt)
    }

    private companion object {
        const val DIGEST_LENGTH = 32
    }
}
