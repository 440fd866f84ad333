package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

/** Options of a product that is a web link (news, information page). */
class HttpLinkSpecialParams(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val url: String? get() = getString("url")

    val publicationDate: String? get() = getString("publicationDate")
}
