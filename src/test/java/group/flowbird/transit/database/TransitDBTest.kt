package group.flowbird.transit.database

import androidx.room.Room
import group.flowbird.transit.database.entity.BasketModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransitDBTest {
    @Test
    fun basketIsSavedReplacedAndDeleted() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TransitDB::class.java).allowMainThreadQueries().build()
        val dao = db.basketDao()
        assertNull(dao.getBasket())

        dao.saveBasket(BasketModel(1, """{"items":[]}"""))
        dao.saveBasket(BasketModel(1, """{"items":["day pass"]}"""))
        assertEquals(BasketModel(1, """{"items":["day pass"]}"""), dao.getBasket())

        dao.deleteBasket()
        assertNull(dao.getBasket())
        db.close()
    }
}
