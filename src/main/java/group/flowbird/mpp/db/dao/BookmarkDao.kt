/*
 * Room data access for bookmarks filtered by login, returned either once through suspend calls or
 * as LiveData that re-emits when the bookmark table changes. Inserts replace a row whose key
 * clashes, and refresh swaps the whole table's content atomically.
 */
package group.flowbird.mpp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark

@Dao
abstract class BookmarkDao {
	@Query("SELECT * FROM bookmark WHERE id LIKE :id AND login LIKE :login")
	abstract suspend fun getById(id: Int, login: String): LocalBookmark

	/**
	 * Rows come back in ascending id order, the same order the LiveData variant uses.
	 */
	@Query("SELECT * FROM bookmark WHERE login LIKE :login ORDER BY id ASC")
	abstract suspend fun getByLogin(login: String): List<LocalBookmark>

	@Query("SELECT * FROM bookmark WHERE login LIKE :login ORDER BY id ASC")
	abstract fun getByLoginLiveData(login: String): LiveData<List<LocalBookmark>>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun insertAll(bookmarks: List<LocalBookmark>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun insert(bookmark: LocalBookmark)

	@Query("DELETE FROM bookmark WHERE vehicleid LIKE :vehicleId")
	abstract fun deleteByVehicleId(vehicleId: Int)

	@Query("DELETE FROM bookmark")
	abstract suspend fun deleteAll()

	@Query("DELETE FROM bookmark WHERE id LIKE :id")
	abstract fun deleteById(id: Int)

	// Replaces all stored bookmarks with the given list
	@Transaction
	open suspend fun refresh(bookmarks: List<LocalBookmark>) {
		// This clears rows for every login, not just the one being refreshed, and the shared
		// transaction rolls this delete back if the insert fails.
		deleteAll()
		insertAll(bookmarks)
	}
}
