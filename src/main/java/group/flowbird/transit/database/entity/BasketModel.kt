package group.flowbird.transit.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The transit basket being built, kept as one serialized row.
 */
@Entity(tableName = "basket_model")
data class BasketModel(
    @PrimaryKey
    val id: Long,
    val basket: String?,
)
