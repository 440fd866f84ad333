/*
 * Reads, saves and deletes the basket JSON through the basket DAO. Each call runs on the IO
 * dispatcher, so callers on the main thread do not block on the database.
 */
package group.flowbird.transit.repository

import group.flowbird.transit.database.TransitDB
import group.flowbird.transit.database.entity.BasketModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The basket being built, kept in the transit database (one row). */
class TransitDBRepository(private val transitDB: TransitDB) {

    /**
     * Null when no basket row is stored.
     */
    suspend fun getBasket(): String? = withContext(Dispatchers.IO) { transitDB.basketDao().getBasket()?.basket }

    /**
     * Every save uses the key BASKET_ID, so all saved baskets target that one key.
     */
    suspend fun saveBasket(basket: String) = withContext(Dispatchers.IO) { transitDB.basketDao().saveBasket(BasketModel(BASKET_ID, basket)) }

    suspend fun deleteBasket() = withContext(Dispatchers.IO) { transitDB.basketDao().deleteBasket() }

    private companion object {
        const val BASKET_ID = 1L
    }
}
