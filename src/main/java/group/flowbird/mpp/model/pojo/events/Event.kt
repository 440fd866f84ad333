package group.flowbird.mpp.model.pojo.events

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * An event at a venue. Stored as a recent search keyed by the time it was opened.
 */
@Parcelize
@Entity(tableName = "event")
data class Event(
    @PrimaryKey
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long?,
    val id: Int,
    val name: String?,
    val type: String?,
    @ColumnInfo(name = "start_time")
    val startTime: String?,
    @ColumnInfo(name = "end_time")
    val endTime: String?,
    val timezone: String?,
    @Embedded(prefix = "venue_")
    val venue: VenueWithinEvent,
) : Parcelable {
    /** The start and end in the event's own time zone (UTC when it names none). */
    val localizedStartTime: OffsetDateTime? get() = startTime.getDateFromString()?.let { it.utcToOffset(timezone) ?: it }
    val localizedEndTime: OffsetDateTime? get() = endTime.getDateFromString()?.let { it.utcToOffset(timezone) ?: it }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Event>() {
            override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
        }
    }
}
