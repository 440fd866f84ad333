/*
 * Room access to park_facility, one row per customer_id; every function suspends.
 */
package group.flowbird.mpp.db.parkFacility.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal

@Dao
interface ParkFacilityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(parkFacility: ParkFacilityLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg parkFacility: ParkFacilityLocal)

    @Delete
    suspend fun delete(parkFacility: ParkFacilityLocal)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(parkFacility: ParkFacilityLocal)

    /**
     * LIKE ignores case for ASCII letters and treats % or _ in id as wildcards, so it can remove
     * more than one customer's row.
     */
    @Query("DELETE FROM park_facility WHERE customer_id LIKE :id")
    suspend fun deleteByCustomerId(id: String)

    /**
     * Returns null when no row matches, and the first match when several do.
     */
    @Query("SELECT * FROM park_facility WHERE customer_id LIKE :customerId")
    suspend fun getParkFacility(customerId: String): ParkFacilityLocal?
}
