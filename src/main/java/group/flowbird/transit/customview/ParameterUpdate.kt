package group.flowbird.transit.customview

import lordeno.response.model.Parameters

/** A view that shows one product parameter and takes its new value when the product changes. */
interface ParameterUpdate {
    var viewCode: String?

    fun updateData(pair: Pair<Parameters, String?>)
}
