package group.flowbird.transit.utils

import lordeno.response.model.LayoutType
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter

/** The parameters shown on the purchase confirmation of a product with [layout]. */
fun List<Pair<Parameters, String?>>.getParametersForConfirmation(layout: LayoutType): List<Pair<Parameters, String?>> =
    filter { (parameter, _) -> !parameter.isHidden() && parameter.isShownOnConfirmation() }

fun List<Pair<Parameters, String?>>.excludeParametersByType(types: List<TypeProductParameter>): List<Pair<Parameters, String?>> =
    filterNot { (parameter, _) -> parameter.type in types }
