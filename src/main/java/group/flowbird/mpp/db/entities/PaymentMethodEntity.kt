/*
 * Room row for one stored payment method, keyed by uid; the embedded data object's fields become
 * extra columns of the same row.
 */
package group.flowbird.mpp.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique uid index makes a duplicate uid a constraint conflict on insert.
 */
@Entity(
    tableName = "paymentMethods",
    indices = [Index(
        value = ["uid"], unique = true
    )]
)
data class PaymentMethodEntity(
    @PrimaryKey
    val uid: String,
    val privateClass: String,
    val label: String? = null,
    val isDefault: Boolean = false,
    val suggestTokenization: Boolean? = null,
    val customerId: String,
    val created: String? = null,
    val updated: String? = null,
    val isValid: Boolean? = null,
    val status: String? = null,
    val validationStatus: String? = null,
    @Embedded
    val data: PaymentMethodDataEntity,
)
