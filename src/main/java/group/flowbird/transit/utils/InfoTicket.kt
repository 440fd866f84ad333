package group.flowbird.transit.utils

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.datablock.BoughtProduct

/** Options of an information ticket: the line under its name and the "learn more" page. */
class InfoTicketOptions(jsonData: String?) : TicketingResponseData(jsonData) {
    val subText: String? get() = getString("subText")

    val learnMoreLink: String? get() = getString("learnMoreLink")
}

fun getInfoTicketOptions(product: BoughtProduct): InfoTicketOptions =
    InfoTicketOptions(product.dataBlockInfo?.getDataJsonObject("options")?.toString())
