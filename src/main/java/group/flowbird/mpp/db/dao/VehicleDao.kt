/*
 * Stores vehicles in a Room table and keeps its isDefault and isFavorite flags consistent as rows
 * are added, changed and removed. The abstract queries are generated by Room. The open wrappers
 * read the current default or favorite row, move the flag by updating that row, and then write the
 * target row. The favorite's id is also held in memory, so insertAll can mark that vehicle again
 * after replace empties the table.
 */
package group.flowbird.mpp.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle

@Dao
abstract class VehicleDao {

    @Query("SELECT * FROM vehicle")
    abstract suspend fun getAllVehicles(): List<LocalVehicle>

    @Query("SELECT * FROM vehicle WHERE id = :id")
    abstract suspend fun getById(id: Int): LocalVehicle?

    @Query("DELETE FROM vehicle WHERE id = :id")
    abstract suspend fun deleteByIdInternal(id: Int)

    @Query("SELECT COUNT(*) FROM vehicle")
    abstract suspend fun getCount(): Int?

    @Query("SELECT * FROM vehicle ORDER BY `order` LIMIT 1")
    abstract suspend fun getFirst(): LocalVehicle?

    @Query("SELECT * FROM vehicle WHERE `order` > :prevOrder LIMIT 1")
    abstract suspend fun getNext(prevOrder: Int): LocalVehicle?

    @Query("SELECT * FROM vehicle WHERE isDefault = 1 LIMIT 1")
    abstract suspend fun getDefault(): LocalVehicle?

    @Query("UPDATE vehicle SET isFavorite = 1 WHERE id = :vehicleId")
    abstract fun setFavoriteInternal(vehicleId: Int)

    @Query("SELECT * FROM vehicle WHERE isFavorite = 1 LIMIT 1")
    abstract suspend fun getFavorite(): LocalVehicle?

    @Query("SELECT * FROM vehicle ORDER BY `order`")
    abstract fun selectPaged(): DataSource.Factory<Int, LocalVehicle>

    @Query("DELETE FROM vehicle")
    abstract suspend fun deleteAll()

    /**
     * REPLACE overwrites any row with the same primary key, so re-inserting a vehicle also
     * replaces its flags with those on the object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertInternal(vehicle: LocalVehicle)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllInternal(vehicles: List<LocalVehicle>)

    @Update
    abstract suspend fun updateInternal(vehicle: LocalVehicle)


    // Remembered favorite, re-applied when vehicles are inserted again
    private var favoriteId: Int = -1

    /**
     * Marks the default vehicle as favorite and remembers its id. It leaves any other favorite row
     * flagged, and does nothing when no vehicle is default.
     */
    open suspend fun initFavorite() {
        getDefault()?.let {
            favoriteId = it.id
            setFavoriteInternal(favoriteId)
        }
    }

    @Transaction
    open suspend fun insert(vehicle: LocalVehicle) {
        // A new default vehicle takes the place in front of the previous default
        if (vehicle.isDefault) {
            val defaultVehicle = getDefault()
            defaultVehicle?.let {
                // Example: if the current default has order 3, the new one gets 2 and sorts first
                // under ORDER BY `order`; the !! throws if the current default has no order.
                vehicle.order = it.order!! - 1
                it.isDefault = false
                updateInternal(it)
            }
        }
        insertInternal(vehicle)
    }

    open suspend fun insertAll(vehicles: List<LocalVehicle>) {
        vehicles.forEach {
            // Only the remembered vehicle is set to true; the others keep whatever isFavorite they
            // arrive with.
            if (it.id == favoriteId) {
                it.isFavorite = true
            }
        }
        insertAllInternal(vehicles)
    }

    @Transaction
    open suspend fun update(vehicle: LocalVehicle) {
        if (vehicle.isDefault) {
            val defaultVehicle = getDefault()
            defaultVehicle?.let {
                it.isDefault = false
                updateInternal(it)
            }
            setFavorite(vehicle.id)
            // Sets the flag on the object too, since the final updateInternal writes every field
            // and would otherwise clear what setFavorite just set.
            vehicle.isFavorite = true
        } else {
            // When the default vehicle loses its flag, pass it on to the next one (or the first)
            val defaultVehicle = getDefault()
            val order = vehicle.order
            if (defaultVehicle?.id == vehicle.id && order != null) {
                // Example: with orders 1, 2 and 3 and the default at 3, getNext(3) finds nothing,
                // so the order-1 vehicle becomes default.
                val next = getNext(order)
                if (next != null) {
                    next.isDefault = true
                    updateInternal(next)
                } else {
                    val first = getFirst()
                    first?.let {
                        it.isDefault = true
                        updateInternal(it)
                    }
                }
            }
        }
        // Written last, so the passed-in values override any earlier write to this row during the
        // call.
        updateInternal(vehicle)
    }

    @Transaction
    open suspend fun deleteById(id: Int) {
        // Deleting the favorite makes the default vehicle the favorite
        val toBeDeleted = getById(id)
        // The row is read before deletion because its favorite flag can't be checked afterwards.
        if (toBeDeleted != null && toBeDeleted.isFavorite) {
            val defaultVehicle = getDefault()
            defaultVehicle?.let {
                it.isFavorite = true
                favoriteId = it.id
                updateInternal(it)
            }
        }
        deleteByIdInternal(id)
    }

    @Transaction
    open suspend fun setFavorite(vehicleId: Int) {
        getFavorite()?.let {
            it.isFavorite = false
            updateInternal(it)
        }
        // Kept even if no row has this id yet, so a later insertAll marks that vehicle when it
        // arrives.
        favoriteId = vehicleId
        setFavoriteInternal(vehicleId)
    }

    @Transaction
    open suspend fun replace(vehicles: List<LocalVehicle>) {
        // insertAll applies the remembered favorite again, so it survives the table being emptied
        // and refilled.
        deleteAll()
        insertAll(vehicles)
    }
}
