/*
 * Room access to the event table: each write returns a Completable that runs only when subscribed,
 * and the list is read through a paging DataSource.Factory.
 */
package group.flowbird.mpp.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import group.flowbird.mpp.model.pojo.events.Event
import io.reactivex.Completable

/**
 * The recently opened events.
 */
@Dao
interface EventDao {
    @Query("DELETE FROM event")
    fun deleteAll(): Completable

    /**
     * Deletes every row sharing the smallest time_stamp; an empty table gives a NULL subquery and
     * no deletion.
     */
    @Query("DELETE FROM event WHERE time_stamp = (SELECT MIN(time_stamp) FROM event)")
    fun deleteOldest(): Completable

    /**
     * Newest first; Room invalidates the data source when the event table changes, so a paged list
     * built on it reloads.
     */
    @Query("SELECT * FROM event ORDER BY time_stamp DESC ")
    fun getAllQueries(): DataSource.Factory<Int, Event>

    @Delete
    fun delete(event: Event): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: Event): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg array: Event): Completable

    @Update
    fun update(event: Event): Completable

    /**
     * Deletes the row whose id equals n; when none matches the Completable still completes.
     */
    @Query("DELETE FROM event WHERE id = :n")
    fun delete(n: Int): Completable
}
