package group.flowbird.mpp.utils

import java.io.IOException

/** Base64 as the backend sends it (line breaks allowed). */
object Base64 {
    /** Option bit of [encodeBytes]: the URL- and file-name-safe alphabet ('-' and '_'). */
    const val URL_SAFE = 16

    fun decode(text: String): ByteArray = java.util.Base64.getMimeDecoder().decode(text)

    @JvmStatic
    @Throws(IOException::class)
    fun encodeBytes(source: ByteArray, options: Int): String =
        (if (options and URL_SAFE != 0) java.util.Base64.getUrlEncoder() else java.util.Base64.getEncoder())
            .encodeToString(source)
}
