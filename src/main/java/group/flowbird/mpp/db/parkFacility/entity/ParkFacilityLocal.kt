package group.flowbird.mpp.db.parkFacility.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The park facility of a customer, one row per customer.
 */
@Entity(tableName = "park_facility")
data class ParkFacilityLocal(
    @PrimaryKey
    @ColumnInfo(name = "customer_id")
    val customerId: String,
    val id: String?,
    val theme: String?,
    val country: String?,
    val timezone: String?,
    val name: String?,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    @ColumnInfo(name = "is_reservation_active") val isReservationActive: Boolean?,
    @ColumnInfo(name = "is_event_reservation_active") val isEventReservationActive: Boolean?,
)
