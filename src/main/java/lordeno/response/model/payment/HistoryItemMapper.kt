/*
 * Wraps a raw JSON string in a LordeNoPaymentHistoryItem, so it can be passed as a plain function
 * value.
 */
package lordeno.response.model.payment

internal object HistoryItemMapper : (String) -> LordeNoPaymentHistoryItem {
    override fun invoke(jsonData: String): LordeNoPaymentHistoryItem {
        return LordeNoPaymentHistoryItem(jsonData)
    }
}
