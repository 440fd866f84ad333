/*
 * Immutable price entry holding a type, amount and VAT amount, made Java-serializable.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class CardFormPrice(
    val type: String,
    val amount: Int,
    val vatAmount: Int
) : Serializable
