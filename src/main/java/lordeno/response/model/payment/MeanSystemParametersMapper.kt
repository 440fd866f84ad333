/*
 * Builds a Parameters object from a JSON string, exposed as a (String) -> Parameters function.
 */
package lordeno.response.model.payment

import lordeno.response.model.Parameters

internal object MeanSystemParametersMapper : (String) -> Parameters {
    override fun invoke(jsonData: String): Parameters {
        return Parameters(jsonData)
    }
}
