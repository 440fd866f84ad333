/*
 * Room access to the history_searches table; each write returns an RxJava Completable and the read
 * a Single, so no query runs until it is subscribed to.
 */
package group.flowbird.mpp.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import group.flowbird.mpp.db.entities.HistorySearches
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The recent address searches.
 */
@Dao
interface ReservationDao {
    /**
     * Rows are keyed by time_stamp, so inserting a search with a time already stored replaces that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(search: HistorySearches): Completable

    @Delete
    fun delete(search: HistorySearches): Completable

    @Update
    fun update(search: HistorySearches): Completable

    @Query("DELETE FROM history_searches")
    fun deleteAll(): Completable

    /**
     * Removes the row with the smallest time_stamp; on an empty table the subquery yields NULL and
     * nothing is deleted.
     */
    @Query("DELETE FROM history_searches WHERE time_stamp = (SELECT MIN(time_stamp) FROM history_searches)")
    fun deleteOldest(): Completable

    /**
     * Matches on the query text, so every row with exactly that text is removed, whatever its
     * time.
     */
    @Query("DELETE FROM history_searches WHERE query_search = :name")
    fun delete(name: String): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg searches: HistorySearches): Completable

    @Query("SELECT * FROM history_searches ORDER BY time_stamp DESC ")
    fun getAllQueries(): Single<List<HistorySearches>>
}
