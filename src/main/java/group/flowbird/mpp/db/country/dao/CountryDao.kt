/*
 * Room access to the country table, keyed by iso; every function suspends, so callers must be in a
 * coroutine.
 */
package group.flowbird.mpp.db.country.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import group.flowbird.mpp.db.country.entity.CountryLocal

@Dao
interface CountryDao {
    /**
     * REPLACE overwrites any country whose iso is already stored, so loading the same list twice
     * does not fail on duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(list: List<CountryLocal>)

    @Query("DELETE FROM country")
    suspend fun deleteAll()

    /**
     * COUNT(*) always yields one row, so an empty table gives 0.
     */
    @Query("SELECT COUNT(*) FROM country")
    suspend fun getCount(): Int?

    @Query("SELECT * FROM country")
    suspend fun getCountries(): List<CountryLocal>

    /**
     * SQLite LIKE ignores case for ASCII letters, so fr matches FR; a % or _ in iso acts as a
     * wildcard, and with several matches the first row is returned.
     */
    @Query("SELECT * FROM country WHERE iso LIKE :iso")
    suspend fun getCountry(iso: String): CountryLocal?

    @Query("SELECT * FROM country LIMIT 1")
    suspend fun getFirstCountry(): CountryLocal?

    @Delete
    suspend fun delete(countryLocal: CountryLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(countryLocal: CountryLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg array: CountryLocal)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(countryLocal: CountryLocal)
}
