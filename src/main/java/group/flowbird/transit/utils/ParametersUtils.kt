package group.flowbird.transit.utils

import lordeno.response.model.LayoutType
import lordeno.response.model.ParameterValue
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter

/** The parameters shown on the purchase confirmation of a product with [layout]. */
fun List<Pair<Parameters, ParameterValue?>>.getParametersForConfirmation(layout: LayoutType): List<Pair<Parameters, ParameterValue?>> =
    filter { (parameter, _) -> !parameter.isHidden() && parameter.isShownOnConfirmation() }

fun List<Pair<Parameters, ParameterValue?>>.excludeParametersByType(types: List<TypeProductParameter>): List<Pair<Parameters, ParameterValue?>> =
    filterNot { (parameter, _) -> parameter.type in types }
