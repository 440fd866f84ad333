/*
 * Serializable pair of the psp value and a payment account uid.
 */
package group.flowbird.mpp.model.pojo.payment.thirdParty

import java.io.Serializable

data class PaymentObriliaData(
    val psp: String,
    val paymentAccountUid: String
) : Serializable
