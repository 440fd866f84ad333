package lordeno.response.model.options

import lordeno.response.json.TicketingResponseData

/** The "options" object of a product parameter. */
open class Options(jsonData: String? = null) : TicketingResponseData(jsonData)
