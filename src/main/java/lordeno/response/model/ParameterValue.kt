package lordeno.response.model

/** Value chosen for a product parameter: one value, or several for a multi-choice parameter. */
sealed class ParameterValue

data class MultiChoice(val values: List<String>) : ParameterValue()

fun valueToString(value: ParameterValue): String = when (value) {
    is SingleChoice -> value.value
    is MultiChoice -> value.values.joinToString(",")
}
