/*
 * Turns a JSON string into a LordeNoPaymentSummary by passing it to the constructor.
 */
package lordeno.response.model.payment

internal object PaymentSummaryMapper : (String) -> LordeNoPaymentSummary {
    override fun invoke(jsonData: String): LordeNoPaymentSummary {
        return LordeNoPaymentSummary(jsonData)
    }
}
