/*
 * Builds the transit database and its repository the way the DI module provides them, on
 * Robolectric's application, and checks that a new database holds no basket, that a second save
 * replaces the first, and that deleting leaves none.
 */
package group.flowbird.transit.database

import group.flowbird.transit.di.TransitDBModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransitDBTest {
    @Test
    fun basketIsSavedReplacedAndDeleted() = runBlocking {
        val module = TransitDBModule()
        val db = module.provideTransitDB(RuntimeEnvironment.getApplication())
        val repository = module.provideTransitRepository(db)
        assertNull(repository.getBasket())

        repository.saveBasket("""{"items":[]}""")
        repository.saveBasket("""{"items":["day pass"]}""")
        assertEquals("""{"items":["day pass"]}""", repository.getBasket())

        repository.deleteBasket()
        assertNull(repository.getBasket())
        // This test built its own database instance, so it closes it here.
        db.close()
    }
}
