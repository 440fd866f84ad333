/*
 * Stores a customer's park facility and derives from its centre and radius a latitude and
 * longitude box around it.
 */
package group.flowbird.mpp.db.parkFacility.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.cos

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
) {
    /** The area reaching [radius] metres around the centre (address searches are biased to it). */
    val bounds: LatLngBounds
        get() {
            // Arc length over the Earth's radius gives the angle: a radius of 5000 m is 5000 /
            // 6371000 rad, about 0.045 degrees of latitude each way.
            val dLat = Math.toDegrees(radius / EARTH_RADIUS_M)
            // A degree of longitude shrinks with cos(latitude), so the same 5000 m at latitude 60
            // needs about 0.09 degrees; near the poles cos approaches 0 and the span becomes very
            // large.
            val dLng = Math.toDegrees(radius / (EARTH_RADIUS_M * cos(Math.toRadians(latitude))))
            // Southwest corner first, northeast second, the order LatLngBounds takes.
            return LatLngBounds(LatLng(latitude - dLat, longitude - dLng), LatLng(latitude + dLat, longitude + dLng))
        }

    private companion object {
        /**
         * Mean Earth radius in metres.
         */
        const val EARTH_RADIUS_M = 6_371_000.0
    }
}
