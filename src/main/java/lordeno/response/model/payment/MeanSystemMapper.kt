/*
 * Turns a JSON string into a LordeNoPaymentMeanSystem by handing it straight to the constructor.
 */
package lordeno.response.model.payment

internal object MeanSystemMapper : (String) -> LordeNoPaymentMeanSystem {
    override fun invoke(jsonData: String): LordeNoPaymentMeanSystem {
        return LordeNoPaymentMeanSystem(jsonData)
    }
}
