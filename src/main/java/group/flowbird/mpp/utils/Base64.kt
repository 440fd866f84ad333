package group.flowbird.mpp.utils

/** Base64 as the backend sends it (line breaks allowed). */
object Base64 {
    fun decode(text: String): ByteArray = java.util.Base64.getMimeDecoder().decode(text)

    /** Option 16 (URL_SAFE) picks the URL- and file-safe alphabet. */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun encodeBytes(source: ByteArray, options: Int): String =
        (if (options and 16 != 0) java.util.Base64.getUrlEncoder() else java.util.Base64.getEncoder()).encodeToString(source)
}
