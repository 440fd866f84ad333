/*
 * Maps the layout text that getLayoutTypeFromOptions reads to a block layout. Only the exact text
 * "SOCCER_TICKET_SPECTATOR" matches, with case counting; anything else, null included, gives
 * UNDEFINED.
 */
package lordeno.response.model.options.block

import lordeno.response.model.options.Options
import utils.getLayoutTypeFromOptions

/** Options of a "block" parameter. */
open class BlockOption(jsonData: String? = null) : Options(jsonData) {
    val layout: BlockOptionsLayoutTypes
        get() = when (getLayoutTypeFromOptions()) {
            "SOCCER_TICKET_SPECTATOR" -> BlockOptionsLayoutTypes.SOCCER_TICKET_SPECTATOR
            else -> BlockOptionsLayoutTypes.UNDEFINED
        }
}

enum class BlockOptionsLayoutTypes {
    SOCCER_TICKET_SPECTATOR,
    UNDEFINED
}
