/*
 * Encrypts and decrypts short strings with an RSA key pair held in the Android Keystore under a
 * caller-chosen alias. encryptString creates the pair on first use, encrypts the UTF-8 bytes with
 * the certificate's public key using PKCS#1 v1.5 padding, and returns Base64 text. decryptString
 * reverses this with the same alias's private key. The keystore handle is loaded once in init and
 * shared by every method; if loading fails it stays uninitialised and any later use throws.
 * Failures return null, and some also delete the alias. The next encryptString then makes a new
 * pair, after which text encrypted earlier can no longer be decrypted.
 */
package group.flowbird.mpp.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class KeystoreManager {

    companion object

    private lateinit var keyStore: KeyStore

    init {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // load(null) must run before the AndroidKeyStore can be queried; this keystore takes
            // no stream or password.
            keyStore.load(null)
        } catch (e: NoSuchAlgorithmException) {
            logError("Keystore setup exception: $e")
        } catch (e: KeyStoreException) {
            logError("Keystore setup exception: $e")
        } catch (e: NoSuchProviderException) {
            logError("Keystore setup exception: $e")
        }
    }
    
    /**
     * A KeyStoreException counts as "no key", so encryptString will then try to create one.
     */
    private fun hasKey(keyAlias: String): Boolean {
        var hasKey = false
        try {
            hasKey = keyStore.containsAlias(keyAlias)
        } catch (e: KeyStoreException) {
            // hasKey will be false
        }
        return hasKey
    }

    /**
     * Generates a pair allowed only to encrypt and decrypt with PKCS#1 padding, stored in the
     * keystore under the alias, so the returned KeyPair need not be kept. Only a missing algorithm
     * or provider gives false; other exceptions from initialize or generation reach the caller.
     */
    private fun createKey(keyAlias: String): Boolean {
        return try {
            val kpg: KeyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            val parameterSpec =
                KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build()
            kpg.initialize(parameterSpec)
            kpg.generateKeyPair()
            true
        } catch (e: NoSuchAlgorithmException) {
            logError("Creating new key exception: $e")
            false
        } catch (e: NoSuchProviderException) {
            logError("Creating new key exception: $e")
            false
        }
    }

    /**
     * Logs a message for padding or block-size errors and another for cipher setup errors, then
     * always deletes the alias. One undecryptable value therefore discards the key for every value
     * stored under it.
     */
    private fun handleDecryptionError(keyStoreHelper: KeystoreManager, keyAlias: String, e: Exception): String? {
        when(e) {
            is BadPaddingException, is IllegalBlockSizeException ->
                keyStoreHelper.logError("decryption exception: $e")
            else -> keyStoreHelper.logError("Can't create cipher: $e")
        }
        keyStoreHelper.deleteKey(keyAlias)
        return null
    }

    /**
     * Padding and block-size failures, such as plaintext that is too long, keep the key. Any other
     * listed failure, such as a missing cipher, deletes it.
     */
    private fun handleEncryptionError(keyStoreHelper: KeystoreManager, keyAlias: String, e: Exception): String? {
        keyStoreHelper.logError("encryption exception: $e")
        if (e !is BadPaddingException && e !is IllegalBlockSizeException) keyStoreHelper.deleteKey(keyAlias)
        return null
    }

    private fun logError(msg: String)
    {
        Log.e("javaClass", msg)
    }

    /**
     * Null inputs, or an alias with no entry (getEntry returns null), give null without touching
     * the key.
     */
    fun decryptString(keyAlias: String?, encryptedString: String?): String? {
        if (keyAlias == null || encryptedString == null) {
            return null
        }
        val privateKeyEntry: KeyStore.PrivateKeyEntry =
            keyStore.getEntry(keyAlias, null) as KeyStore.PrivateKeyEntry?
                ?: return null

        val privateKey: PrivateKey = privateKeyEntry.privateKey

        return try {
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            // DEFAULT decoding accepts the line breaks that DEFAULT encoding inserts in
            // encryptString.
            val decodedData: ByteArray = Base64.decode(encryptedString, Base64.DEFAULT)
            val decryptBytes: ByteArray = cipher.doFinal(decodedData)
            // Uses the platform default charset, which is UTF-8 on Android, matching the encoding
            // used when encrypting.
            String(decryptBytes)
        } catch (e: NoSuchPaddingException) {
            handleDecryptionError(this, keyAlias, e)
        } catch (e: NoSuchAlgorithmException) {
            handleDecryptionError(this, keyAlias, e)
        } catch (e: IllegalBlockSizeException) {
            handleDecryptionError(this, keyAlias, e)
        } catch (e: BadPaddingException) {
            handleDecryptionError(this, keyAlias, e)
        }
    }

    /**
     * Removes both halves of the pair; it returns false only when the keystore raises
     * KeyStoreException.
     */
    fun deleteKey(keyAlias: String): Boolean {
        return try {
            keyStore.deleteEntry(keyAlias)
            true
        } catch (e: KeyStoreException) {
            logError("delete key exception is: $e")
            false
        }
    }

    fun encryptString(keyAlias: String?, plainString: String?): String? {
        if(keyAlias == null || plainString == null)
        {
            return null
        }
        // Creates the pair on first use, so later calls with the same alias encrypt to the key
        // that decryptString reads.
        if (!hasKey(keyAlias)) {
            createKey(keyAlias)
        }
        return try {
            val privateKeyEntry = keyStore.getEntry(keyAlias, null)
            val publicKey: PublicKey =
                (privateKeyEntry as KeyStore.PrivateKeyEntry).certificate.publicKey
            // Must match the transformation in decryptString. With a 2048-bit key, each result is
            // 256 bytes, which Base64 encodes as 344 characters plus line breaks.
            val inputCipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            inputCipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // PKCS#1 v1.5 with a 2048-bit key fits at most 245 plaintext bytes (256 - 11). Longer
            // UTF-8 input throws IllegalBlockSizeException, which returns null and keeps the key.
            Base64.encodeToString(
                inputCipher.doFinal(plainString.toByteArray(Charset.forName("UTF-8"))),
                Base64.DEFAULT
            )
        } catch (e: BadPaddingException) {
            handleEncryptionError(this, keyAlias, e)
        } catch (e: IllegalBlockSizeException) {
            handleEncryptionError(this, keyAlias, e)
        } catch (e: UnsupportedEncodingException) {
            handleEncryptionError(this, keyAlias, e)
        } catch (e: NoSuchAlgorithmException) {
            handleEncryptionError(this, keyAlias, e)
        } catch (e: NoSuchPaddingException) {
            handleEncryptionError(this, keyAlias, e)
        }
    }
}
