/*
 * Defines the Room row of the bookmark table, keyed by an integer id. The embedded vehicle's
 * fields are stored as columns named with a "vehicle" prefix.
 */
package group.flowbird.mpp.model.pojo.bookmarks

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key, so no two rows in this table can share an id.
 */
@Entity(tableName = "bookmark")
data class LocalBookmark(
    @PrimaryKey
    val id: Int,
    val login: String?,
    val type: String?,
    val userType: String?,
    val userTypeLabel: String?,
    @Embedded(prefix = "vehicle")
    val vehicle: Vehicle,
    val parkCode: String?,
    val posNumber: String?,
    val posLabel: String?,
    val city: String?,
    val paymentAccountUid: String?,
    val alternateName: String?,
    val duration: String?,
    val reminderDelay: String?,
    val label: String?,
)
