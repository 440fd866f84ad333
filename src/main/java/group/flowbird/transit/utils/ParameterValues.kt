package group.flowbird.transit.utils

import lordeno.response.model.Parameters
import lordeno.response.model.options.DefaultValuesOption

/** The parameter's value, or the default value of its options when it has none yet. */
@JvmName("getPairValue")
fun Pair<Parameters, String?>.getValue(): String? =
    second ?: first.getDefaultValueOptions { DefaultValuesOption(it) }.defaultValue

fun getValue(pair: Pair<Parameters, String?>): String? = pair.getValue()
