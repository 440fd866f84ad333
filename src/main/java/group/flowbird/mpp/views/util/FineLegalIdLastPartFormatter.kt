package group.flowbird.mpp.views.util

/**
 * Spaces the part of a fine (FPS) number after the city prefix in groups of three digits, e.g.
 * "123456789012" becomes "123 456 789 012". A leading space (the separator after the prefix) is
 * kept.
 */
class FineLegalIdLastPartFormatter {

    companion object {
        private const val GROUP_SIZE = 3

        /** Where the spaces stand in a formatted last part. */
        val lastPartFpsNumberSpacePositions = listOf(3, 7, 11)
    }

    fun locateSpaces(lastPart: String): String {
        val digits = lastPart.filterNot { it.isWhitespace() }
        val spaced = digits.chunked(GROUP_SIZE).joinToString(" ")
        return if (lastPart.startsWith(" ")) " $spaced" else spaced
    }
}
