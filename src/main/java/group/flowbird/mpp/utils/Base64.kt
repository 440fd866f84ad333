package group.flowbird.mpp.utils

/** Base64 as the backend sends it (line breaks allowed). */
object Base64 {
    fun decode(text: String): ByteArray = java.util.Base64.getMimeDecoder().decode(text)
}
