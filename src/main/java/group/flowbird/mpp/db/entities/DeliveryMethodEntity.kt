package group.flowbird.mpp.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A delivery method of a payment account, linked to it through the account's uid.
 */
@Entity(tableName = "deliveryMethods", primaryKeys = ["uid", "method"])
data class DeliveryMethodEntity(
    @ColumnInfo(name = "uid")
    val accountUid: String,
    val method: String,
    val fee: Long,
    val text: String?,
    val currency: String?,
)
