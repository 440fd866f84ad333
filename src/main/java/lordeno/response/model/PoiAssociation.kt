package lordeno.response.model

import lordeno.response.json.TicketingResponseData

enum class PoiAssociationType {
    PROPOSAL,
    UNDEFINED
}

/** What a point of interest is linked to. */
sealed class PoiAssociation(jsonData: String?) : TicketingResponseData(jsonData)

/** A point of interest that sells a proposal (product). */
class ProposalPoiAssociation(jsonData: String?) : PoiAssociation(jsonData)

class UndefinedPoiAssociation(jsonData: String?) : PoiAssociation(jsonData)
