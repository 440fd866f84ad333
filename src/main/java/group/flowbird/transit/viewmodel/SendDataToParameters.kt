package group.flowbird.transit.viewmodel

import lordeno.response.model.Product

/** The product to show on the parameter screen, and whether to open the seat picker at once. */
data class SendDataToParameters(val product: Product, val isNeedToOpenSeat: Boolean)
