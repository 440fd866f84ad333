/*
 * Pairs one parameter definition with its optional value as a leaf UI item; callers read either
 * the raw ParameterValue or, through the deprecated methods, a string form from valueToString.
 */
package lordeno.ui

import lordeno.response.model.ParameterValue
import lordeno.response.model.Parameters
import lordeno.response.model.valueToString

class SingleParameter(
    val parameter: Parameters,
    val value: ParameterValue?
) : ParameterUi() {

    @Deprecated(
        "Use getValue() instead. getValueAsString doesn't support \n" +
            "        | multi choice when the parameter value could have array of items."
    )
    /**
     * Returns null when there is no value; otherwise delegates to valueToString.
     */
    fun getValueAsString() = value?.run { valueToString(value) }

    @Deprecated(
        "Use getParameterValuePair() instead. getParameterValueAsStringPair doesn't support \n" +
            "        | multi choice when the parameter value could have array of items."
    )
    /**
     * The parameter is always kept; only the second element is null when value is null.
     */
    fun getParameterValueAsStringPair(): Pair<Parameters, String?> {
        return Pair(
            parameter,
            value?.run {
                valueToString(value)
            }
        )
    }

    fun getParameterValuePair(): Pair<Parameters, ParameterValue?> {
        return Pair(parameter, value)
    }
}
