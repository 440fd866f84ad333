/*
 * Wraps a JSON string in a LordeNoPaymentSummaryCategory, usable wherever a (String) ->
 * LordeNoPaymentSummaryCategory is expected.
 */
package lordeno.response.model.payment

internal object SummaryCategoryMapper : (String) -> LordeNoPaymentSummaryCategory {
    override fun invoke(jsonData: String): LordeNoPaymentSummaryCategory {
        return LordeNoPaymentSummaryCategory(jsonData)
    }
}
