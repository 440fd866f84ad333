/*
 * Carries the payment part of a request as a serializable value: amounts, currency, URLs, payee
 * data and optional token and risk fields.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

/**
 * Because prices is an Array, the generated equals and hashCode compare it by reference, not by
 * content.
 */
data class PayExPaymentData(
    val operation: String,
    val intent: String,
    val paymentToken: String? = null,
    val currency: String,
    val prices: Array<CardFormPrice>,
    val type: String,
    val amount: Int,
    val vatAmount: Int,
    val description: String,
    val payerReference: String?,
    val generatePaymentToken: Boolean?,
    val generateRecurrenceToken: Boolean?,
    val userAgent: String,
    val language: String,
    val urls: PayExPaymentUrls,
    val payeeInfo: PayExPayeeInfo,
    val metadata: Any? = null,
    val cardholder: PayExCardHolder?,
    val riskIndicator: PayExRiskIndicator?

) : Serializable {
}
