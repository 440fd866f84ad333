/*
 * Keeps the basket in one table: saving replaces any row with the same id, and deleting empties
 * the table.
 */
package group.flowbird.transit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import group.flowbird.transit.database.entity.BasketModel

@Dao
interface BasketDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBasket(basketModel: BasketModel)

    @Query("DELETE FROM basket_model")
    fun deleteBasket()

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM basket_model")
    fun getBasket(): BasketModel?
}
