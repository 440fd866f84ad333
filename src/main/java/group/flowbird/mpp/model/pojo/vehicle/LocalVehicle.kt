package group.flowbird.mpp.model.pojo.vehicle

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A vehicle of the signed-in user as kept on the device; lists sort by order.
 */
@Entity(tableName = "vehicle", indices = [Index(value = ["id"], unique = true)])
data class LocalVehicle(
    @PrimaryKey(autoGenerate = true)
    var order: Int? = null,
    val id: Int,
    val label: String?,
    val plate: String?,
    val countryPlate: String?,
    val regionPlate: String?,
    val category: String?,
    var isDefault: Boolean = false,
    var isFavorite: Boolean = false,
    val isExternalTicketNotification: Boolean = false,
    val isFleetVehicle: Boolean? = null,
    val isLPREnabled: Boolean = false,
)
