/*
 * Exercises the Room database built by DBModule, using a fresh database file for each test. It
 * covers vehicle default, favourite and paging rules, bookmarks with their embedded vehicle,
 * payment methods joined to delivery methods, and the repository's recent events and searches. The
 * test thread is the main thread, so blocking DAO calls run one of three ways: in runBlocking on
 * the IO dispatcher, through offMain, or as RxJava completables and singles subscribed on the io
 * scheduler and blocked on. Each test opens its database in open and closes it in close, so no
 * rows cross tests.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.db.entities.AutoRechargeEntity
import group.flowbird.mpp.db.entities.DeliveryMethodEntity
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.db.entities.PaymentMethodDataEntity
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.bookmarks.Vehicle
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.events.VenueWithinEvent
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FlowbirdDBTest {
    private lateinit var db: FlowbirdDB

    @Before
    fun open() {
        // Deleting the named database file first keeps rows from an earlier test out of the
        // counts.
        RuntimeEnvironment.getApplication().deleteDatabase(DBModule.DATABASE_NAME)
        db = DBModule().provideFlowbirdDB(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() = db.close()

    // Room refuses blocking queries on the main thread, which is the test's thread here.
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().let { executor ->
        try {
            // get blocks until the block has run on the executor's thread and rethrows any failure
            // wrapped in an ExecutionException.
            executor.submit(block).get()
        } finally {
            // Each call gets its own executor and shuts it down, so no worker thread outlives the
            // call.
            executor.shutdown()
        }
    }

    /**
     * Each test vehicle's label and plate are built from its id, so ids alone tell the rows apart.
     */
    private fun vehicle(id: Int, isDefault: Boolean = false) =
        LocalVehicle(id = id, label = "car $id", plate = "AB-$id", countryPlate = "FR", regionPlate = null, category = "CAR", isDefault = isDefault)

    @Test
    fun vehiclesKeepOneDefaultAndOneFavoriteAndPage() = runBlocking(Dispatchers.IO) {
        // IO, as the callers use: initFavorite blocks
        val dao = db.vehicleDao()
        dao.insertAll(listOf(vehicle(1, isDefault = true), vehicle(2), vehicle(3)))
        assertEquals(3, dao.getCount())

        // A new default goes in front of the old one, which loses the flag
        dao.insert(vehicle(4, isDefault = true))
        assertEquals(4, dao.getDefault()!!.id)
        assertFalse(dao.getById(1)!!.isDefault)
        // Being in front is measured by the order column: the new default's value is exactly one
        // below the old default's.
        assertEquals(dao.getById(1)!!.order!! - 1, dao.getById(4)!!.order)

        // No favourite has been chosen yet, so initFavorite gives the flag to the default vehicle,
        // 4 here.
        dao.initFavorite()
        assertEquals(4, dao.getFavorite()!!.id)
        dao.setFavorite(2)
        assertEquals(2, dao.getFavorite()!!.id)
        // Setting a favourite clears the flag on the vehicle it replaces, so one row holds it.
        assertFalse(dao.getById(4)!!.isFavorite)

        // A refreshed list keeps the remembered favorite
        dao.replace(listOf(vehicle(2), vehicle(3, isDefault = true)))
        // replace drops vehicles missing from the new list, 1 and 4 here. Vehicle 2 keeps its
        // favourite flag even though the incoming object did not carry it.
        assertEquals(listOf(2, 3), dao.getAllVehicles().map { it.id })
        assertTrue(dao.getById(2)!!.isFavorite)

        // Deleting the favorite hands the flag to the default vehicle
        dao.deleteById(2)
        assertEquals(3, dao.getFavorite()!!.id)

        // Taking the default flag away passes it on
        dao.insert(vehicle(5))
        dao.update(dao.getById(3)!!.copy(isDefault = false))
        // The rows are now 3 and 5, so clearing the flag on 3 leaves 5 as default.
        assertEquals(5, dao.getDefault()!!.id)
        // ... from the last vehicle back to the first; one made default takes it from the other
        dao.update(dao.getById(5)!!.copy(isDefault = false))
        assertEquals(3, dao.getDefault()!!.id)
        dao.update(dao.getById(5)!!.copy(isDefault = true))
        assertEquals(listOf(5), dao.getAllVehicles().filter { it.isDefault }.map { it.id })
        // The favourite, last handed to the default vehicle 3, ends on 5 as well.
        assertEquals(5, dao.getFavorite()?.id)

        // The paging factory is cast to Room's LimitOffsetDataSource so its count and range loads
        // can be called directly, without a pager.
        val source = dao.selectPaged().create() as androidx.room.paging.LimitOffsetDataSource<LocalVehicle>
        assertEquals(2, source.countItems())
        // A load from offset 0 with size 10 returns both rows in stored order, 3 before 5.
        assertEquals(listOf(3, 5), source.loadRange(0, 10).map { it.id })
    }

    @Test
    fun bookmarksStoreTheirVehicle() = runBlocking {
        val dao = db.bookmarkDao()
        // Bookmarks differ only by id, login and vehicle id; every other field is fixed.
        fun bookmark(id: Int, login: String, vehicleId: Int) = LocalBookmark(
            id, login, "ON_STREET", "RESIDENT", "Resident", Vehicle("AB-$vehicleId", "car", "FR", vehicleId, "CAR"),
            "P1", "12", "Main street", "Paris", "pm-1", null, "60", "15", "Work",
        )
        dao.insertAll(listOf(bookmark(1, "ann", 7), bookmark(2, "ann", 8), bookmark(3, "bob", 7)))

        // Reads filter by login, so bookmark 3, stored under the other login, is left out.
        assertEquals(listOf(1, 2), dao.getByLogin("ann").map { it.id })
        assertEquals(Vehicle("AB-8", "car", "FR", 8, "CAR"), dao.getById(2, "ann").vehicle)

        // Deleting by vehicle id removes the bookmarks of vehicle 7 under both logins.
        offMain { dao.deleteByVehicleId(7) }
        assertEquals(listOf(2), dao.getByLogin("ann").map { it.id })
        assertTrue(dao.getByLogin("bob").isEmpty())

        // refresh replaces every stored bookmark with the given list, so bookmark 2 of the first
        // login is gone.
        dao.refresh(listOf(bookmark(9, "bob", 1)))
        assertTrue(dao.getByLogin("ann").isEmpty())
        assertEquals("Work", dao.getById(9, "bob").label)
    }

    @Test
    fun paymentMethodsComeWithDeliveryMethodsAndAutoRecharge() = runBlocking {
        val dao = db.paymentMethodsDao()
        // The card carries nested data and an auto-recharge, so the round trip covers embedded
        // fields. The invoice has default data.
        val card = PaymentMethodEntity(
            uid = "pm-1", privateClass = "CARD", label = "Visa", isDefault = true, customerId = "c-1", isValid = true,
            data = PaymentMethodDataEntity(balance = 12.5f, currency = "EUR", maskedPANNumber = "4111********1111",
                expiryDate = "12/30", isAutoRechargeable = true, autoRecharge = AutoRechargeEntity(2000, true, "pm-2")),
        )
        val invoice = PaymentMethodEntity(uid = "pm-2", privateClass = "INVOICE", customerId = "c-1", data = PaymentMethodDataEntity())
        dao.insertAllAccounts(listOf(card, invoice))
        dao.insertAllDeliveries(listOf(
            DeliveryMethodEntity("pm-2", "EMAIL", 0, "By e-mail", "EUR"),
            DeliveryMethodEntity("pm-2", "POST", 150, "By post", "EUR"),
        ))

        assertEquals(2, dao.getCount())
        val stored = dao.getByUid("pm-1")!!
        // The stored card equals the inserted one field for field. It has no delivery methods
        // because both belong to pm-2.
        assertEquals(card, stored.paymentMethodEntity)
        assertTrue(stored.deliveryList!!.isEmpty())
        val all = dao.getAll().associateBy { it.paymentMethodEntity.uid }
        assertNull(all.getValue("pm-2").paymentMethodEntity.data.autoRecharge)
        // The methods are sorted before comparing, so the check does not depend on load order.
        assertEquals(listOf("EMAIL", "POST"), all.getValue("pm-2").deliveryList!!.map { it.method }.sorted())

        // deleteAll returns a completable, which is run on the io scheduler and waited on.
        dao.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, dao.getCount())
        assertNull(dao.getByUid("pm-2"))
        // ... with their delivery methods: the account stored again comes back without them
        dao.insertAllAccounts(listOf(invoice))
        assertTrue(dao.getByUid("pm-2")!!.deliveryList!!.isEmpty())
    }

    @Test
    fun recentEventsAndSearchesAreStoredAndCleared() {
        // The repository wraps this test's database, so its writes and the DAO reads below see the
        // same rows.
        val repository = DBModule().provideRepository(db)
        val venue = VenueWithinEvent(4, "Stadium", "1 Main street", "Paris", null, "75001", 48.8, 2.3)
        fun event(id: Int, time: Long) = Event(time, id, "Match $id", "SPORT", "2026-01-01T20:00", "2026-01-01T22:00", "Europe/Paris", venue)

        // upsert returns a nullable completable, asserted non-null here and then run on the io
        // scheduler.
        repository.eventRepo.upsert(event(1, 100))!!.subscribeOn(Schedulers.io()).blockingAwait()
        repository.eventRepo.upsert(event(2, 200))!!.subscribeOn(Schedulers.io()).blockingAwait()
        val events = offMain { (repository.eventRepo.getListOfRecentSearches().create() as androidx.room.paging.LimitOffsetDataSource<Event>).loadRange(0, 10) }
        // Events come back by their time value, newest first: 200 before 100.
        assertEquals(listOf(2, 1), events.map { it.id })
        // The venue round-trips inside the event.
        assertEquals(venue, events[0].venue)

        val searches = repository.reservationRepo
        searches.upsert(HistorySearches(1, "Gare de Lyon"))!!.subscribeOn(Schedulers.io()).blockingAwait()
        searches.upsert(HistorySearches(2, "Bastille"))!!.subscribeOn(Schedulers.io()).blockingAwait()
        searches.upsert(HistorySearches(3, "Nation"))!!.subscribeOn(Schedulers.io()).blockingAwait()
        // deleteOldest removes Gare de Lyon, id 1, and delete removes Nation by its query text, so
        // one search remains.
        db.reservationDao().deleteOldest().andThen(db.reservationDao().delete("Nation")).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf("Bastille"), searches.listOfRecentSearches.subscribeOn(Schedulers.io()).blockingGet().map { it.query })

        // The clearing is not awaited here, so the loop polls the searches every 20 ms for up to 5
        // seconds before the final checks.
        repository.clearUserRelatedDB()
        val deadline = System.currentTimeMillis() + 5000
        while (searches.listOfRecentSearches.subscribeOn(Schedulers.io()).blockingGet().isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(searches.listOfRecentSearches.subscribeOn(Schedulers.io()).blockingGet().isEmpty())
        // Recent events are emptied as well.
        assertTrue(offMain { (repository.eventRepo.getListOfRecentSearches().create() as androidx.room.paging.LimitOffsetDataSource<Event>).countItems() } == 0)
    }
}
