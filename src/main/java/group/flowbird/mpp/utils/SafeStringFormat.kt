package group.flowbird.mpp.utils

import java.util.IllegalFormatException

/** String.format that never throws on a translated text whose placeholders do not match the arguments. */
object SafeStringFormat {
    @JvmStatic
    fun format(format: String, vararg args: Any?): String =
        try {
            String.format(format, *args)
        } catch (e: IllegalFormatException) {
            format
        }
}
