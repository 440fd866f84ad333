/*
 * Reads the description of the product a ticket came from; its layout text maps to LayoutType
 * ignoring case, giving DEFAULT when absent or unknown.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType

/** Description of the product a ticket was bought from. */
class DataBlockInfo(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val label: String? get() = getString("label")

    val descriptionBig: String? get() = getString("descriptionBig")

    val imageBig: String? get() = getString("imageBig")

    val layoutType: String? get() = getString("layout")

    val layout: LayoutType get() = LayoutType.Factory.getType(layoutType)
}
