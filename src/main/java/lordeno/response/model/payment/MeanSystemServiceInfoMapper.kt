/*
 * Constructs a LordeNoServiceInfo from a JSON object given as a string, usable as a function
 * object.
 */
package lordeno.response.model.payment

internal object MeanSystemServiceInfoMapper : (String) -> LordeNoServiceInfo {
    override fun invoke(jsonObjectAsString: String): LordeNoServiceInfo {
        return LordeNoServiceInfo(jsonObjectAsString)
    }
}
