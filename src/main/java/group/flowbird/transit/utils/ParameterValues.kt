package group.flowbird.transit.utils

import lordeno.response.model.Parameters
import lordeno.response.model.options.ListOption

/** The parameter's value, or the default value of its options when it has none yet. */
@JvmName("getPairValue")
fun Pair<Parameters, String?>.getValue(): String? =
    second ?: first.getOptions { ListOption(it) }?.defaultValue

fun getValue(pair: Pair<Parameters, String?>): String? = pair.getValue()
