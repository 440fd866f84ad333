/*
 * Room query result: one payment method row plus every delivery method row sharing its uid.
 */
package group.flowbird.mpp.db.entities

import androidx.room.Embedded
import androidx.room.Relation

data class PaymentMethodRaw(
    @Embedded
    val paymentMethodEntity: PaymentMethodEntity,
    @Relation(parentColumn = "uid", entityColumn = "uid")
    val deliveryList: List<DeliveryMethodEntity>? = null,
)
