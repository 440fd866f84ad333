/*
 * Robolectric tests drive the real app through one AppDriver: before each test the driver's
 * backend is started, the customer signed up and a GPS fix simulated, and each test then launches,
 * signs in and reaches the map tab through openMap. From there the tests tap, type, drag and
 * advance the main looper, and assert on the texts a view tree shows, on view rectangles, on the
 * intents the app sends and on records read back from the backend with Rest. Seeding helpers such
 * as vehicleAndCard and bookmarkedHourIn201 are called before openMap, and the customer-specific
 * fields are edited before it too. asCustomer swaps the shared Rest.authInterceptor only for the
 * length of one call, so the test's own backend reads carry the companion credentials. Most waits
 * go through driver.waitFor, whose lambda gives null while the awaited state is absent and whose
 * non-null result is returned.
 */
package group.flowbird.mpp.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.location.Location
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.dialogs.NavigationAppsDialog
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import org.robolectric.shadows.ShadowPopupMenu
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.ArriveFiltersFragment
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.offstreet.tapMarker
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The parking map's jobs from the launcher, against the backend stand-in, with the device in the demo city. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapFlowTest {

    /**
     * JUnit 4 builds a new instance of the class for each test method, so each test gets its own
     * driver, backend and app.
     */
    private val driver = AppDriver()

    /**
     * The order matters: the backend runs before the sign-up, and the position is set before any
     * test launches the app. A test that needs another position calls deviceAt again before
     * openMap.
     */
    @Before
    fun signedUp() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
        deviceAt(44.9700, -93.2660)
    }

    /** The device's position, as the host's location service reports it. */
    private fun deviceAt(latitude: Double, longitude: Double) {
        // The shadow of the app's own LocationManager is used, so the app reads the same provider
        // state and fix that are set here.
        val manager = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The provider is enabled first; a fix simulated for a disabled provider would not count
        // as the GPS position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            // Without this the fix's time stays at Location's default of 0; it is stamped with the
            // current wall clock.
            it.time = System.currentTimeMillis()
        })
    }

    /**
     * Runs after every test, including failed ones, so the backend and app of one test never leak
     * into the next.
     */
    @After
    fun close() = driver.close()

    /**
     * Each cast fails with a ClassCastException if the driver's next activity is not the expected
     * screen, which stops the test at the step that went wrong.
     */
    private fun openMap(): Pair<MainActivity, ParkingMapFragment> {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, USER, PASSWORD)
        val main = driver.next() as MainActivity
        // Fragments that are attached but hidden are skipped: the fragment is returned only once
        // it is visible.
        val map = driver.waitFor("the map tab") {
            main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } as ParkingMapFragment?
        }
        return main to map
    }

    /** A finger's drag across the map view by (dx, dy) pixels. */
    private fun drag(view: View, dx: Float, dy: Float) {
        // The drag starts at the view's centre, so a drag of up to half the view's size stays
        // inside it.
        val x = view.width / 2f
        val y = view.height / 2f
        val time = SystemClock.uptimeMillis()
        // Every event shares the down time; only the event times advance, 10 ms for each step.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Four even moves: for dy = -300 the finger goes to y - 75, - 150, - 225 and - 300. A
        // finger moving up shows the area to the south.
        for (step in 1..4) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0))
        }
        // The finger lifts at the final point 50 ms after the down, ten ms after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        // Idling lets the app handle the gesture and any camera move before the caller looks at
        // the map.
        driver.idle()
    }

    /**
     * Waits for the map's first search, which widens its radius step by step around the device (moving the camera),
     * to load zone [number], and for the camera to be still.
     */
    private fun panToZone(main: MainActivity, map: ParkingMapFragment, number: String): Pos {
        // Holds the camera's (target, zoom) from the previous poll, so a stillness check can
        // compare two polls.
        var last: Pair<LatLng, Float>? = null
        return driver.waitFor("zone $number on the map, the camera still") {
            // Real time passes between polls so camera animations can progress; the poll is slowed
            // to one check every half second.
            Thread.sleep(500)
            val found = map.viewModel.googleMapsObjects.value?.filterIsInstance<Pos>()?.firstOrNull { it.posNumber == number }
            val now = map.googleMapHelper.currentCameraPosition?.let { it.target to it.zoom }
            // The zone is returned only if the camera did not change since the last poll. On the
            // first poll last is null, so at least two polls are needed whenever a camera position
            // exists.
            found.takeIf { now == last }.also { last = now }
        }
    }

    /** Pans to zone [number], then taps it until its sheet shows. */
    private fun openDetails(main: MainActivity, map: ParkingMapFragment, number: String) {
        // The camera must be still first, since a tap is placed at the marker's screen point and
        // would miss a marker that is still moving.
        val zone = panToZone(main, map, number)
        driver.waitFor("the details of zone $number") {
            // Each retry of the outer wait taps again, so a missed tap leads to another tap
            // instead of a stuck test.
            driver.tapMarker(main, map, zone)
            // one tap, then time for its details to load before the next tap (a new tap restarts the loading)
            runCatching { driver.waitFor("the sheet", 5000) { driver.view<View>(main, "continue_button")?.takeIf { it.isShown } } }.getOrNull()
        }
    }

    /** The texts that [root] shows. */
    private fun texts(root: View): List<String> = when {
        // A hidden view hides its whole subtree, so text from collapsed or invisible parts never
        // shows up in the list.
        !root.isShown -> emptyList()
        // Buttons and edit fields are TextViews too, so their labels and contents are included.
        root is TextView -> listOf(root.text.toString())
        // Children are visited in order, depth first, so texts come in layout order; the
        // zipWithNext check in the payment test depends on that order.
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The map showing the zones of its visible area around the device, with [number] among them. */
    private fun zone(map: ParkingMapFragment, number: String): Pos = driver.waitFor("zone $number on the map") {
        // Unlike panToZone, this does not wait for the camera to be still; it only waits until the
        // zone is among the loaded objects.
        map.viewModel.googleMapsObjects.value?.filterIsInstance<Pos>()?.firstOrNull { it.posNumber == number }
    }

    /**
     * Returns null while the objects have no value yet, which differs from an empty list: a wait
     * on it ends at the first load, even an empty one. Zones with no number are dropped.
     */
    private fun shownZones(map: ParkingMapFragment): List<String>? =
        map.viewModel.googleMapsObjects.value?.filterIsInstance<Pos>()?.mapNotNull { it.posNumber }

    /**
     * Shows the area loading its zones: none at the device's first view, zone 201 after the search
     * widens, none after a drag south, then 201 again after the drag back.
     */
    @Test
    fun browsePanningLoadsTheZonesOfTheVisibleArea() {
        val (main, map) = openMap()
        // The first load around the device holds no zones at all.
        assertEquals(emptyList<String>(), driver.waitFor("the area around the device") { shownZones(map) })
        // the first search widens around the device until it finds zones; a pan before it ends would race it
        panToZone(main, map, "201")
        // The same view is dragged twice, by opposite amounts, so the second drag brings the
        // camera back near where it was.
        val view = driver.view<View>(main, "map_view")!!
        drag(view, 0f, -300f)
        assertEquals(emptyList<String>(), driver.waitFor("the empty area south of the zones") { shownZones(map)?.takeIf { it.isEmpty() } })
        drag(view, 0f, 300f)
        assertTrue("201" in driver.waitFor("the zones again") { shownZones(map)?.takeIf { it.isNotEmpty() } })
        driver.screenshot(main, "map-zones")
        // The banner view exists in the layout but must not be shown for a customer without
        // invoices.
        assertFalse("no unpaid invoice, no invoice banner", driver.view<View>(main, "invoiceInfoMessage")!!.isShown)
    }

    /** Whether the map shows [pos]: the nearest of its shown objects to the zone's point stands on that point. */
    private fun isShown(map: ParkingMapFragment, pos: Pos): Boolean {
        // A bare Location is built only to carry the zone's coordinates to the lookup.
        val point = Location("").apply { latitude = pos.latitude; longitude = pos.longitude }
        // The coordinates must match exactly, not within a distance; == true turns a missing
        // nearest object into false.
        return map.googleMapHelper.getNearestObjectForPreselect(point) { false }?.let { it.objectLatitude == pos.latitude && it.objectLongitude == pos.longitude } == true
    }

    /**
     * Applies the off-street filter and checks that zone 201 leaves the map while garage G1 stays.
     */
    @Test
    fun filterToOffStreetHidesTheStreetZones() {
        // the filters are offered by the deployment of the customer's favourite country, the demo city's
        driver.backend.customer(USER)!!.getAsJsonObject("person").addProperty("favouriteCountry", "US")
        val (main, map) = openMap()
        val street = panToZone(main, map, "201")
        // G1 is read from the objects the last search already loaded; it needs no stillness check
        // because it is only compared by position.
        val garage = zone(map, "G1")
        // Checks the street zone shows before filtering, so the later hidden state really comes
        // from the filter.
        assertTrue(isShown(map, street))
        driver.click(main, "filters_button")
        val filters = shows<ArriveFiltersFragment>(main).requireView()
        filters.findViewById<View>(R.id.parkingTypeOffstreet).performClick()
        driver.screenshot(main, "map-filters")
        filters.findViewById<View>(R.id.floating_bottom_button).performClick()
        // The wait ends only when the map fragment is visible again and the street zone no longer
        // shows.
        driver.waitFor("the street zone hidden") { shows<ParkingMapFragment>(main).takeIf { !isShown(map, street) } }
        driver.screenshot(main, "map-filtered")
        assertTrue("the garage still shows", isShown(map, garage))
    }

    /**
     * Searches an address and checks that the camera ends within 0.001 degrees of it on both axes.
     */
    @Test
    fun addressSearchMovesTheMapToTheAddress() {
        val (main, map) = openMap()
        driver.click(main, "search_button")
        val search = shows<AddressSearchFragment>(main).requireView()
        search.findViewById<EditText>(R.id.searchField).setText("hennepin")
        // the search starts once the typing has paused for two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The row is accepted only when its texts include the full address, so an empty or partly
        // loaded list keeps the wait going.
        val address = driver.waitFor("the address found") { findRecycler(search)?.getChildAt(0)?.takeIf { "Hennepin Avenue, Springfield, USA" in texts(it) } }
        driver.screenshot(main, "address-search")
        address.performClick()
        // Hennepin Avenue in the Places stand-in's gazetteer: 44.9790, -93.2710
        driver.waitFor("the map at the address") {
            // The longitude test adds because it is negative: -93.2710 + 93.2710 = 0, and any
            // error of 0.001 or more keeps waiting.
            map.googleMapHelper.currentCameraPosition!!.target.takeIf { Math.abs(it.latitude - 44.9790) < 1e-3 && Math.abs(it.longitude + 93.2710) < 1e-3 }
        }
        driver.screenshot(main, "address-found")
    }

    /**
     * Enters zone 202 by its code instead of tapping the map, then reaches the payment summary
     * with the first 15 minutes.
     */
    @Test
    fun zoneCodeEntryParksInThatZone() {
        vehicleAndCard()
        val (main, _) = openMap()
        driver.click(main, "zone_button")
        driver.type(main, "zone_code_edit_text", "202")
        driver.screenshot(main, "zone-code")
        driver.click(main, "floating_bottom_button")
        // Zero quarters keeps the picker's starting duration and only presses the pay button.
        chooseDuration(main, 0)
        val summary = shows<PaymentSummaryFragment>(main)
        driver.screenshot(main, "zone-picked")
        // The texts are passed as the failure message, so a failing run shows what the summary did
        // show.
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).any { "202" in it })
    }

    /**
     * Taps zone 201, waits for the sheet's text and checks that the main parts of the sheet do not
     * overlap.
     */
    @Test
    fun markerTapOpensThePlacesDetails() {
        val (main, map) = openMap()
        openDetails(main, map, "201")
        val sheet = driver.view<View>(main, "bottomSheet")!!
        val shown = driver.waitFor("the bottom sheet") { texts(sheet).takeIf { it.isNotEmpty() } }
        driver.screenshot(main, "zone-details")
        // none drawn on another: the name and the zone code line, the close and continue buttons, the sheet and the search row
        fun place(idName: String) = driver.view<View>(main, idName)!!.let { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        // Rect.intersects counts only a real overlap: two views that just touch at an edge pass.
        assertFalse(Rect.intersects(place("primary_text"), place("pos_number")))
        assertFalse(Rect.intersects(place("closeButton"), place("continue_button")))
        assertFalse(Rect.intersects(place("bottomSheet"), place("search_button")))
        assertTrue(shown.toString(), shown.any { "201" in it })
    }

    /** A call to the stand-in as the customer, beside the app (the app's own sign-in is left as it is). */
    private fun <T> asCustomer(call: suspend () -> T): T = runBlocking {
        // The app's own interceptor is kept so it can be put back afterwards.
        val saved = Rest.authInterceptor
        Rest.authInterceptor = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", Credentials.basic(USER, PASSWORD)).build())
        }
        // runBlocking lets the suspending Rest calls run from plain test code and gives back their
        // result.
        try {
            call()
        } finally {
            // The finally block puts the interceptor back even if the call throws, so a failed
            // request leaves the app's sign-in as it was.
            Rest.authInterceptor = saved
        }
    }

    /** The customer's own vehicle and bank card, stored at the stand-in before the app starts. */
    private fun vehicleAndCard() = asCustomer {
        // The vehicle id 0 is what the test sends for a new vehicle; the plate is the one later
        // checked on orders and screens.
        Rest.addVehicle(USER, IdentifiedVehicle(0, "Car", PLATE, "US", null, "car"))
        // Stores one bank card so that the summary finds a payment method without the
        // card-registration screen.
        Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", type = "BANK_CARD", label = "Card"))
    }

    /**
     * reified lets the is T check run at runtime; the class's simple name labels the wait in a
     * failure.
     */
    private inline fun <reified T> shows(main: MainActivity): T = driver.waitFor(T::class.java.simpleName) {
        // Only a visible fragment counts, so a fragment that is still attached but hidden behind
        // another one is not returned.
        main.supportFragmentManager.fragments.firstOrNull { it is T && it.isVisible } as T?
    }

    /** The time picker's stepper moved up by [quarters] quarter hours from its first 15 minutes, then its pay button. */
    private fun chooseDuration(main: MainActivity, quarters: Int) {
        // The picker must be visible before its buttons are clicked.
        val picker = shows<CircularPaymentFragment>(main).requireView()
        // Each click adds 15 minutes: 3 gives 15 + 45 = 60 minutes, 4 gives one hour more than the
        // start.
        repeat(quarters) { picker.findViewById<View>(R.id.buttonPlus).performClick() }
        driver.screenshot(main, "time-picker")
        // The pay button sits inside the buttonWithBackground container, so the lookup goes
        // through that view first.
        picker.findViewById<View>(R.id.buttonWithBackground).findViewById<View>(R.id.button).performClick()
        driver.idle()
    }

    /** Zone 201's details -> park -> one hour on the stepper -> the summary with the stored card. */
    private fun summaryForZone201(main: MainActivity, map: ParkingMapFragment): PaymentSummaryFragment {
        // Zone 201 is opened through the map, as a customer would do, rather than by entering its
        // code.
        openDetails(main, map, "201")
        driver.click(main, "continue_button")
        // Three quarters on top of the first 15 minutes makes one hour, which is what the payment
        // test checks on the order.
        chooseDuration(main, 3)
        val summary = shows<PaymentSummaryFragment>(main)
        // The summary is returned only once it holds the stored card; a purchase before that would
        // run without a payment method.
        driver.waitFor("the stored card on the summary") { summary.paymentMethodModel }
        return summary
    }

    /** The summary's purchase button; the confirmation screen and the intent that opened it. */
    private fun confirm(summary: PaymentSummaryFragment): Pair<Activity, Intent> {
        // The click makes the app send an intent; the driver picks it up next instead of starting
        // it by itself.
        summary.requireView().findViewById<View>(R.id.btn_purchase).performClick()
        val request = driver.nextIntent()
        // The intent is returned too, since the result of that screen has to be sent back against
        // the same request.
        return driver.start(request) to request
    }

    /**
     * Pays one hour in zone 201 with the stored card and checks the screen, the backend's order
     * and the ongoing sessions tab.
     */
    @Test
    fun payOnStreetParkingWithTheStoredVehicleAndCard() {
        vehicleAndCard()
        val (main, map) = openMap()
        val summary = summaryForZone201(main, map)
        driver.screenshot(main, "summary")
        // zone 201: 3.00 USD an hour
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).any { "3.00" in it })
        val (confirmation, request) = confirm(summary)
        driver.screenshot(confirmation, "confirmation")
        assertEquals(ConfirmationActivity::class.java, confirmation.javaClass)
        assertTrue(texts(confirmation.window.decorView).any { PLATE in it })
        assertTrue(texts(confirmation.window.decorView).any { "3.00" in it })

        // single() fails if there is no active order or more than one, so exactly one session must
        // have been created.
        val session = asCustomer { Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!! }.single()
        assertEquals(PLATE, session.vehiclePlate)
        assertEquals("201", session.pndNumber)
        // Start and end are parsed as offset times; 60 minutes matches the three quarters added to
        // the first 15.
        assertEquals(60, Duration.between(OffsetDateTime.parse(session.startTime), OffsetDateTime.parse(session.endTime)).toMinutes())
        // The amount is compared with a tolerance of half a cent, since it is compared as a
        // double.
        assertEquals(3.00, session.amount!!.toDouble(), 0.005)
        // the plate, the order id and the paid amount each right under their label
        val rows = texts(confirmation.window.decorView).zipWithNext()
        // The labels are read in the app's current language through getString; the amount text
        // includes the dollar sign, escaped in the Kotlin string.
        listOf(R.string.fine_search_plate to PLATE, R.string.TMB_REFERENCE_ID to session.id, R.string.amount to "\$3.00")
            .forEach { (label, value) -> assertTrue(rows.toString(), confirmation.getString(label) to value in rows) }

        driver.click(confirmation, "ok_button")
        // The confirmation screen's result is sent to the main activity against the original
        // request, as the system would do on return.
        driver.returnResult(confirmation, main, request)
        // The row is found through the nested fragments: the sessions screen, its active list
        // child, then that list's first row.
        val sessions = driver.waitFor("the session on the ongoings tab") {
            main.supportFragmentManager.fragments.filterIsInstance<MySessionsFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ActiveParkingListFragment>()?.firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
        }
        driver.screenshot(main, "ongoings")
        assertTrue(texts(sessions).toString(), texts(sessions).any { "201" in it })
    }

    /**
     * Without a vehicle stored, Continue on the zone sheet leads to the add-vehicle screen and no
     * order is made.
     */
    @Test
    fun parkingWithoutAVehicleAsksForOneFirst() {
        val (main, map) = openMap()
        openDetails(main, map, "201")
        driver.click(main, "continue_button")
        shows<AddVehicleFragment>(main)
        driver.screenshot(main, "add-vehicle")
        // Reads the backend directly, so the check does not depend on what the app shows.
        assertTrue("nothing ordered", asCustomer { Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!! }.isEmpty())
    }

    /**
     * Pays for zone 201, taps the bookmark button on the confirmation and checks the backend holds
     * one bookmark for that zone.
     */
    @Test
    fun bookmarkIsSavedAfterAPayment() {
        vehicleAndCard()
        val (main, map) = openMap()
        val confirmation = confirm(summaryForZone201(main, map)).first
        driver.click(confirmation, "add_to_bookmark_button")
        // Each poll reads the backend again until the bookmark list is not empty; a null body also
        // keeps the wait going.
        val saved = driver.waitFor("the bookmark at the stand-in") { asCustomer { Rest.getBookmarks(USER).body() }?.takeIf { it.isNotEmpty() } }
        driver.screenshot(confirmation, "bookmark-saved")
        assertEquals("201", saved.single().posNumber)
    }

    /** An hour in zone 201 paid and bookmarked at the stand-in, before the app starts. */
    private fun bookmarkedHourIn201() = asCustomer {
        // The order is prepared with a 60-minute duration; its short id then links the bookmark to
        // it.
        val paid = Rest.prepareOrder(Order(pos = "201", vehiclePlate = PLATE, durationMinutes = 60)).body()!!
        // Position 1 places the bookmark at the start of the list.
        Rest.addBookmark(Bookmark(login = USER, ticketId = paid.shortId, position = 1))
    }

    /** The first row of the list that the top screen shows, once filled. */
    private fun firstRow(main: MainActivity): View = driver.waitFor("a list row") {
        // The last visible fragment with a view is used as the top screen, and its first list row
        // is returned once the list has one.
        main.supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null }?.view?.let { findRecycler(it) }?.getChildAt(0)
    }

    /** Account tab -> bookmarks: the list loads the stand-in's bookmarks. */
    private fun openBookmarks(main: MainActivity) {
        // The last item of the bottom navigation is the account tab, which the bookmarks entry
        // belongs to.
        val navigation = driver.view<ViewGroup>(main, "bottom_navigation_view")!!
        navigation.getChildAt(navigation.childCount - 1).performClick()
        driver.idle()
        // The entry is matched by the localized menu text, not by its index, so the order of the
        // account rows does not matter.
        driver.waitFor("the bookmarks entry") {
            findRecycler(main.window.decorView)?.let { list -> (0 until list.childCount).map(list::getChildAt) }
                ?.firstOrNull { main.getString(R.string.menu_bookmarks) in texts(it) }
        }.performClick()
        driver.idle()
    }

    /**
     * Renames the stored bookmark and makes it one hour longer: 60 minutes plus four quarters is
     * two hours, stored as the ISO-8601 duration PT2H.
     */
    @Test
    fun bookmarkIsRenamedWithANewDurationFromTheAccount() {
        vehicleAndCard()
        bookmarkedHourIn201()
        val (main, _) = openMap()
        openBookmarks(main)
        driver.touch(main, firstRow(main).findViewById(R.id.moreIcon))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Checks that the popup offers exactly Edit and Delete, in that order, before picking the
        // first.
        assertEquals(listOf("Edit", "Delete"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        // The popup's listener is called directly with the Edit item, so the menu is never drawn
        // or touched.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        driver.idle()
        (shows<BookmarkEditFragment>(main).requireView().findViewById<TextInputLayout>(R.id.bookmarkEdit).editText!!).setText("Office")
        // the duration row (after the vehicle and place rows) opens the time picker: one hour more
        driver.waitFor("the duration row") { (findRecycler(shows<BookmarkEditFragment>(main).requireView()))?.getChildAt(2) }.performClick()
        // Four clicks add 60 minutes to the bookmark's one hour, for two hours.
        chooseDuration(main, 4)
        driver.screenshot(main, "bookmark-edit")
        shows<BookmarkEditFragment>(main).requireView().findViewById<View>(R.id.floatingBottomButton).performClick()
        // Polls the backend until its single bookmark carries the new label, which shows the save
        // has reached it.
        val stored = driver.waitFor("the renamed bookmark at the stand-in") {
            asCustomer { Rest.getBookmarks(USER).body() }?.singleOrNull()?.takeIf { it.label == "Office" }
        }
        assertEquals("PT2H", stored.duration)
        // The list is read again on each poll, since its rows may be rebuilt after the save.
        driver.waitFor("the list showing the new name") { firstRow(main).findViewById<TextView?>(R.id.labelTextView)?.takeIf { it.text == "Office" } }
    }

    /**
     * A bookmark chip on the map must prepare the same order as the bookmark: zone 201, the stored
     * plate, 3.00 for the hour.
     */
    @Test
    fun bookmarkChipOnTheMapPreparesTheSameOrder() {
        vehicleAndCard()
        bookmarkedHourIn201()
        // left without a name: the chip names the zone and its city
        asCustomer { Rest.updateBookmark(Bookmark(id = Rest.getBookmarks(USER).body()!!.single().id.toString(), login = USER, ticketId = null, position = null, label = "")) }
        val (main, _) = openMap()
        openBookmarks(main)
        // the list row falls back to the place's label
        assertEquals("201 Downtown", firstRow(main).findViewById<TextView>(R.id.labelTextView).text.toString())
        driver.screenshot(main, "bookmark-list")
        // The first item of the bottom navigation brings the map tab back.
        driver.view<ViewGroup>(main, "bottom_navigation_view")!!.getChildAt(0).performClick()
        driver.waitFor("the bookmarks button") { driver.view<View>(main, "bookmarksButton")?.takeIf { it.isShown } }.performClick()
        // the chips rise beside the button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val chip = driver.waitFor("the bookmark chip") { findChip(shows<ParkingMapFragment>(main).requireView()) }
        driver.screenshot(main, "bookmark-chips")
        assertEquals("201 - 201 Downtown (Springfield)", chip.findViewById<TextView>(R.id.text).text.toString())
        val time = SystemClock.uptimeMillis()
        // A tap at the chip's centre, a down and an up 50 ms apart, with no move between them.
        chip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, chip.width / 2f, chip.height / 2f, 0))
        chip.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, chip.width / 2f, chip.height / 2f, 0))
        driver.idle()
        val summary = shows<PaymentSummaryFragment>(main)
        driver.screenshot(main, "bookmark-order")
        // The cast fails if the summary holds another kind of confirmation.
        val order = summary.orderConfirmation as OrderConfirmationJson
        assertEquals("201", order.lastParkingTicketOrder?.pos)
        assertEquals(PLATE, order.vehiclePlate)
        assertEquals(3.00, order.totalAmount, 0.005)
    }

    /** The texts of the bookmark chips laid on the map screen. */
    private fun chipTexts(main: MainActivity): List<String> = (shows<ParkingMapFragment>(main).requireView() as ViewGroup).let { root ->
        (0 until root.childCount).mapNotNull { root.getChildAt(it).findViewById<TextView>(R.id.text)?.text?.toString() }
    }

    /** A bookmarked zone, its list opened once (the bookmarks stored), then back on the map tab. */
    private fun mapWithABookmark(): MainActivity {
        // Seeds the vehicle, card, paid order and bookmark before the app starts.
        vehicleAndCard()
        bookmarkedHourIn201()
        val (main, _) = openMap()
        openBookmarks(main)
        // Waiting for a row makes sure the bookmarks were loaded before going back to the map.
        firstRow(main)
        // The map is reopened but not awaited; callers wait for what they need on it.
        driver.view<ViewGroup>(main, "bottom_navigation_view")!!.getChildAt(0).performClick()
        return main
    }

    /**
     * Renaming a bookmark while the map shows its chip must replace the chip, leaving exactly one
     * chip with the new name.
     */
    @Test
    fun bookmarkRenamedWhileTheMapShowsItsChipLeavesOneChip() {
        val main = mapWithABookmark()
        driver.waitFor("the chip") { chipTexts(main).takeIf { it.isNotEmpty() } }
        // renamed at the stand-in, then the stored bookmarks refreshed (as the bookmark screens do) while the map shows them
        asCustomer {
            // Runs inside asCustomer, so both the update and the refresh below carry the
            // customer's credentials.
            Rest.updateBookmark(Bookmark(id = Rest.getBookmarks(USER).body()!!.single().id.toString(), login = USER, ticketId = null, position = null, label = "Office"))
            // The refresh happens while the map is showing its chips, which is the case the test
            // checks for duplicates.
            shows<ParkingMapFragment>(main).bookmarkRepository.refresh(USER)
        }
        driver.waitFor("the renamed chip") { chipTexts(main).takeIf { "Office" in it } }
        // Exactly one chip text is allowed: an old chip still showing beside the new one would
        // fail this.
        assertEquals(listOf("Office"), chipTexts(main))
    }

    /**
     * Opening and then closing the bookmarks button must bring back the button's first background
     * colour.
     */
    @Test
    fun bookmarksButtonClosedShowsTheBookmarkIconAgain() {
        val main = mapWithABookmark()
        val button = driver.waitFor("the bookmarks button") { driver.view<ImageView>(main, "bookmarksButton")?.takeIf { it.isShown } }
        // The default colour of the button's background gradient is kept as the look to compare
        // with later.
        val bookmarkLook = (button.drawable as GradientDrawable).color!!.defaultColor
        // Two clicks, the first to open and the second to close, each followed by a second of
        // looper time for the animation.
        repeat(2) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(bookmarkLook, (button.drawable as GradientDrawable).color!!.defaultColor)
    }

    /** The first bookmark of the account's list -> its menu -> edit. */
    private fun editFirstBookmark(main: MainActivity): View {
        // Same path as the rename test: the row's more icon, the popup's first item, then the edit
        // screen.
        driver.touch(main, firstRow(main).findViewById(R.id.moreIcon))
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(0)) }
        driver.idle()
        return shows<BookmarkEditFragment>(main).requireView()
    }

    /**
     * A row view reused for another position must not keep the city text of the place row that it
     * showed before.
     */
    @Test
    fun bookmarkEditRowReboundToAnotherItemDropsTheCity() {
        vehicleAndCard()
        bookmarkedHourIn201()
        val (main, _) = openMap()
        openBookmarks(main)
        val rows = findRecycler(editFirstBookmark(main))!!
        // The index of the child whose texts include the city is returned, not the view, so the
        // row above it can be found.
        val place = driver.waitFor("the place row") { (0 until rows.childCount).firstOrNull { "Springfield" in texts(rows.getChildAt(it)) } }
        // the place row's view recycled for the vehicle row above it
        val holder = rows.getChildViewHolder(rows.getChildAt(place))
        (rows.adapter as NestedDetailsAdapter).bindViewHolder(holder as NestedDetailsAdapter.ViewHolder, place - 1)
        // After being bound to the other row, no text of the view may still contain the city.
        assertFalse(texts(holder.itemView).toString(), "Springfield" in texts(holder.itemView))
    }

    /**
     * With a vehicle but no card, the purchase button leads to card registration and no active
     * order is made.
     */
    @Test
    fun confirmWithoutAStoredCardAsksForACardFirst() {
        asCustomer { Rest.addVehicle(USER, IdentifiedVehicle(0, "Car", PLATE, "US", null, "car")) }
        val (main, map) = openMap()
        openDetails(main, map, "201")
        driver.click(main, "continue_button")
        chooseDuration(main, 3)
        shows<PaymentSummaryFragment>(main).requireView().findViewById<View>(R.id.btn_purchase).performClick()
        // Only the target class of the next intent is checked; the activity is not started.
        assertEquals(CreditCardRegistrationActivity::class.java.name, driver.nextIntent().component!!.className)
        assertTrue("nothing confirmed", asCustomer { Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!! }.isEmpty())
    }

    /**
     * A snow emergency near the area is announced by a banner once the map is dragged there, and
     * its warning lays out title, text and update time top to bottom.
     */
    @Test
    fun snowEmergencyOfTheShownAreaIsAnnounced() {
        // the stand-in declares a snow emergency in the facility's centre (44.9778, -93.2650), south-west of the area shown around zone 202
        deviceAt(44.9870, -93.2540)
        val (main, map) = openMap()
        driver.waitFor("the zones around the device") { shownZones(map)?.takeIf { it.isNotEmpty() } }
        // The banner must stay hidden until the emergency area comes into view.
        assertFalse(driver.view<View>(main, "snowEmergencyView")!!.isShown)
        // A drag right and up by these pixels moves the shown area toward the south-west.
        drag(driver.view<View>(main, "map_view")!!, 280f, -300f)
        val banner = driver.waitFor("the snow emergency banner") { driver.view<View>(main, "snowEmergencyView")?.takeIf { it.isShown } }
        driver.screenshot(main, "snow-emergency")
        // The banner must carry at least one text that is not blank.
        assertTrue(texts(banner).toString(), texts(banner).any { it.isNotBlank() })
        driver.click(main, "snowEmergencyView")
        val warning = driver.waitFor("the snow warning") { driver.shownDialog() }
        driver.screenshot(main, "snow-warning")
        // its title, text and last update one below another
        val tops = listOf(R.id.tv_snow_title, R.id.tv_snow_body, R.id.tv_snow_last_updated).map { IntArray(2).also { at -> warning.findViewById<View>(it).getLocationOnScreen(at) }[1] }
        // sorted().distinct() equals the list only if the tops strictly increase: [100, 140, 180]
        // passes, while [100, 100, 180] fails because distinct drops a value.
        assertEquals(tops.sorted().distinct(), tops)
    }

    @Test
    fun unpaidInvoiceBannerOpensTheInvoices() {
        // a post-paid customer's session billed on the account, ended and not paid
        driver.backend.setPostPaid("PERSONAL")
        val session = asCustomer {
            // The session started three hours ago and ran 60 minutes, so it ended two hours before
            // the test.
            val order = Order(pos = "201", vehiclePlate = PLATE, startTime = Instant.now().minus(Duration.ofHours(3)).toString(), durationMinutes = 60)
            // The prepared order is confirmed on the billing account, which leaves it billed and
            // unpaid.
            Rest.orderConfirmationBillingAccountCall(Rest.prepareOrder(order).body()!!, null, false, false).body()!!
        }
        val (main, _) = openMap()
        // the app first tells of the blocked account; closing that leaves the banner
        val blocked = main.getTranslatedString(R.string.msg_invoice_blocked_error_message)
        // Only the dialog whose text matches is cancelled; cancelling it is what leaves the banner
        // on screen.
        driver.waitFor("the unpaid invoice popup") { driver.shownDialog()?.takeIf { driver.shownDialogText() == blocked } }.cancel()
        driver.waitFor("the invoice banner") { driver.view<View>(main, "invoiceInfoMessage")?.takeIf { it.isShown } }
        driver.screenshot(main, "invoice-banner")
        driver.click(main, "btnPayYourInvoice")
        val invoices = shows<InvoiceHistoryFragment>(main).requireView()
        // in tests list membership, so one text of the screen must equal the session's short id
        // exactly.
        driver.waitFor("the unpaid invoice") { texts(invoices).takeIf { session.shortId in it } }
        driver.screenshot(main, "invoices")
    }

    /**
     * Installs a navigation app and checks that the route button sends a navigation intent with
     * the zone's coordinates to it.
     */
    @Test
    fun routeToAZoneStartsTheNavigationApp() {
        val maps = "com.google.android.apps.maps"
        // Installing the package through the package manager's shadow lets the app find a
        // navigation app to offer.
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply {
            packageName = maps
            applicationInfo = ApplicationInfo().apply { packageName = maps; enabled = true }
        })
        val (main, map) = openMap()
        openDetails(main, map, "201")
        driver.click(main, "routeButton")
        val dialog = driver.waitFor("the navigation apps") {
            main.supportFragmentManager.fragments.firstOrNull { it is NavigationAppsDialog } as NavigationAppsDialog?
        }
        driver.screenshot(main, "navigation-apps")
        val list = findRecycler(dialog.dialog!!.window!!.decorView)!!
        // The dialog's list has not been laid out, so it is measured and laid out by hand to
        // create its rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // The first row is the installed app, the only one offered.
        list.getChildAt(0).performClick()
        val route = driver.nextIntent()
        assertEquals(maps, route.`package`)
        // The whole URI is compared as a string, including the mode parameter after the
        // coordinates.
        assertEquals("google.navigation:q=44.978,-93.266&mode=d", route.data.toString())
    }

    /** The map's bookmark chip: its text on the map screen's own layer. */
    private fun findChip(root: View): View? = (root as ViewGroup).let { map ->
        (0 until map.childCount).map(map::getChildAt).firstOrNull { it.findViewById<View>(R.id.text) != null && it.alpha == 1f }
    }

    /**
     * Depth first, the root included; the first RecyclerView found is returned, and its own
     * children are not searched further.
     */
    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The credentials serve the sign-up, the sign-in and the Basic header of asCustomer, and the
     * plate serves the vehicle, the orders and the screen checks.
     */
    private companion object {
        const val PLATE = "MN123AB"
        const val USER = "driver@example.com"
        const val PASSWORD = "Secret-123"
    }
}
