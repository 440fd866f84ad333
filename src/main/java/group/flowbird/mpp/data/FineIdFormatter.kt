package group.flowbird.mpp.data

/** Shows a fine (FPS) number in blocks of four characters, e.g. "1234 5678 90". */
object FineIdFormatter {

    private const val BLOCK = 4

    fun applyFineIdFormat(fineId: String?): String? =
        fineId?.filterNot { it.isWhitespace() }?.takeIf { it.isNotEmpty() }?.chunked(BLOCK)?.joinToString(" ")
}
