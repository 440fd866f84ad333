/*
 * Checks repositories that the dependency component injects into a LoginFragment, running them
 * against an empty local database and a BackendServer started for each test. Each instance deletes
 * the database file before injecting, so a test sees no rows left by an earlier one. It also opens
 * a second handle on the same file to seed or read tables directly. Tests set the current customer
 * on the account repository before the country and park-facility lookups, because the assertions
 * depend on its id and favourite country. tearDown closes the extra handle and stops the server.
 */
package group.flowbird.mpp.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.db.DBModule
import group.flowbird.mpp.db.country.entity.CountryLocal
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import group.flowbird.mpp.rest.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The repositories over the local database, as the component injects them into a screen. */
@RunWith(RobolectricTestRunner::class)
class LocalRepositoriesTest {
    /**
     * This runs before the fragment initializer below, so Rest already points at this test's
     * server when the repositories are injected.
     */
    private val backend = startBackend()
    private val screen = LoginFragment().also {
        // The file is deleted before injection, so the injected repositories find no rows from a
        // previous test.
        RuntimeEnvironment.getApplication().deleteDatabase(DBModule.DATABASE_NAME)
        // The cast selects the AbstractFragment injection target for the LoginFragment.
        ApplicationParkeon.rootComponent.inject(it as AbstractFragment)
    }

    // A second handle on the component's database file, for what no repository writes or reads.
    private val db = DBModule().provideFlowbirdDB(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        // Closing this handle and stopping the server after each test lets the next instance
        // delete the file and bind a fresh port.
        db.close()
        backend.stop()
    }

    /**
     * Replaces the account repository's current customer with one that has only an id and a
     * favourite country. Later lookups in the same test read this value until it is set again.
     */
    private fun customer(id: String, country: String) {
        screen.flowbirdRepository.accountRepository.currentCustomer = CustomerModel(customerId = id, person = PersonModel(favouriteCountry = country))
    }

    @Test
    fun serverBookmarksAreStoredWithTheirVehicleAndDeleted() = runBlocking {
        val login = signUp("bob@example.com", "secret1").login
        signAs(login, "secret1")
        // The prepared order supplies the ticket short id that the bookmark refers to, and its
        // plate is what the stored bookmark's vehicle shows later.
        val order = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", durationMinutes = 60)).body()!!
        assertTrue(Rest.addBookmark(Bookmark(login = login, ticketId = order.shortId, position = null)).success)

        // The list screen shows what the repository's live query gives, which follows the table.
        val shown = screen.bookmarkRepository.getListLiveData(login).apply { observeForever {} }
        // refresh loads the server's bookmarks into the table. The observer attached just above
        // keeps the live query active, so its value follows the change.
        assertTrue(screen.bookmarkRepository.refresh(login) is HttpResult.Success)
        // This waits until the list is non-empty, and single() then requires exactly one stored
        // row.
        val stored = shown.await { it.isNotEmpty() }.single()
        assertEquals("AB123CD", stored.vehicle.plate)

        // The delete is given a Bookmark built from the stored row's id and the login, with null
        // for the rest. The live list must then become empty.
        assertTrue(screen.bookmarkRepository.delete(Bookmark(stored.id.toString(), login, null, null)) is HttpResult.Success)
        assertTrue(shown.await { it.isEmpty() }.isEmpty())
    }

    /**
     * Polls the value every 10 ms for up to 5000 ms and idles the main looper on each round so
     * that posted values get delivered. If the predicate never holds, it returns the last value
     * anyway, and it throws if the value is still null.
     */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 5000
        // Comparing with true covers both a null value and a predicate that returns false.
        while (value?.let(until) != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value!!
    }

    @Test
    fun favouriteCountryIsReadFromTheStoredOnesElseTheFirst() = runBlocking {
        // CountryLocal takes many positional parameters. Only the iso code, a name and the
        // privacy-policy link are set; all the others are null.
        fun country(iso: String) = CountryLocal(iso, "name $iso", "https://example.com/$iso/privacy", null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        // In place of the brand's bundled countries.
        db.countryDao().deleteAll()
        // FR is stored first and then DE, so FR is the first stored country for the fallback case
        // below.
        db.countryDao().add(listOf(country("FR"), country("DE")))

        customer("c-1", "DE")
        // DE is among the stored rows, so the favourite country resolves to it and its own policy
        // link.
        assertEquals("https://example.com/DE/privacy", screen.countryRepository.getCountry()!!.personalDataPolicy)
        // The stored row's name is "name DE", so the localized name returned here does not come
        // from that field.
        assertEquals("Germany", screen.countryRepository.getLocalizedUserCountry()!!.name)

        // IT is not stored, so getCountry falls back to the first stored row, FR, and the
        // localized lookup gives null.
        customer("c-1", "IT")
        assertEquals("FR", screen.countryRepository.getCountry()!!.iso)
        assertNull(screen.countryRepository.getLocalizedUserCountry())
    }

    @Test
    fun defaultParkFacilityIsTheFlavoursOwnOverTheCountryAndKeptPerCustomer() = runBlocking {
        customer("c-1", "FR")
        // The same facility name comes back for an FR customer and for a US customer, so this
        // result does not follow the favourite country.
        assertEquals("Springfield", screen.parkFacilityRepository.getDefaultParkFacility()!!.name)
        customer("c-2", "US")
        assertEquals("Springfield", screen.parkFacilityRepository.getDefaultParkFacility()!!.name)
        // The facility picked for the first customer stays stored under that customer's id, even
        // after the current customer has changed.
        assertEquals("3879", db.parkFacilityDao().getParkFacility("c-1")!!.id)
    }
}
