package lordeno.response.model

/**
 * A [ParameterValue] holding the one option selected from a list.
 */
data class SingleChoice(val value: String): ParameterValue()
