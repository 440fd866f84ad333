package group.flowbird.mpp.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

/**
 * One recent address search; the time it was made is the key.
 */
@Entity(tableName = "history_searches")
data class HistorySearches(
    @PrimaryKey
    @ColumnInfo(name = "time_stamp")
    val timeStampInMillis: Long,
    @ColumnInfo(name = "query_search")
    val query: String,
) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean = this == newItem
}
