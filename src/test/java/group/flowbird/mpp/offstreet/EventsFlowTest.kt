/*
 * Covers the events tab in two tests: searching an event and booking parking for it from the map,
 * and picking a later day in the list's date picker. It also holds two helpers the package's other
 * flow tests use. signedInCustomer creates a customer, seeds data as them, launches the app and
 * signs in until MainActivity shows its map tab. asCustomer temporarily swaps Rest's shared auth
 * interceptor for HTTP Basic credentials. Row counts come from rows(), which returns -1 until a
 * list is in place, so waits keep polling.
 */
package group.flowbird.mpp.offstreet

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.events.EventsListFragment
import group.flowbird.mpp.fragments.events.EventsSearchFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 15: the events tab lists and searches the city's events; an event opens the map to park for it: a car park booked for the event. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventsFlowTest {

    private val driver = AppDriver()

    @Before
    fun start() = driver.startBackend()

    @After
    fun close() = driver.close()

    @Test
    fun searchedEventIsParkedFor() {
        // The vehicle and card are added before launch. The booking screen is awaited below until
        // its payment method is set.
        val main = driver.signedInCustomer(USER) {
            Rest.addVehicle(USER, IdentifiedVehicle(0, "Car", "MN456CD", "US", null, "car"))
            Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", type = "BANK_CARD", label = "Card"))
        }
        driver.openTab(main, R.id.events)
        // Two events are listed for the default day before any search.
        driver.waitFor("the events") { main.visible<EventsListFragment>()?.takeIf { it.rows() == 2 } }
        driver.screenshot(main, "events")
        // Clicking horizontalScrollMapListItem leads to EventsSearchFragment, which is awaited
        // next.
        driver.click(main, "horizontalScrollMapListItem")
        driver.waitFor("the event search") { main.visible<EventsSearchFragment>() }
        driver.type(main, "searchField", "jazz")
        // The query is submitted through the keyboard's search action.
        driver.view<EditText>(main, "searchField")!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.waitFor("the matching event") { main.visible<EventsSearchFragment>()?.takeIf { it.rows() == 1 } }
        driver.screenshot(main, "events-search")
        // The first laid-out child is the only match, since rows() == 1 was checked above.
        val row = main.visible<EventsSearchFragment>()!!.view!!.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals("Jazz concert", row.findViewById<TextView>(R.id.eventName).text.toString())
        // The row's click opens the map for that event. idle() lets it run before the wait.
        row.performClick()
        driver.idle()
        val map = driver.waitFor("the map for the event") { main.visible<ParkingMapFragment>() }
        assertEquals("Jazz concert", driver.view<TextView>(main, "eventName")!!.text.toString())
        driver.screenshot(main, "event-map")

        // the car park near the venue, free over the event's time
        driver.waitFor("the car park's details") {
            // lastOrNull with a non-null startTime picks the G1 entry that carries a time,
            // skipping G1 entries without one. The tap is retried each poll until the details'
            // continue button shows.
            map.viewModel.googleMapsObjects.value?.filterIsInstance<Pos>()?.lastOrNull { it.posNumber == "G1" && it.startTime != null }
                ?.let { driver.tapMarker(main, map, it) }
            driver.view<View>(main, "continue_button")?.takeIf { it.isShown }
        }
        driver.click(main, "continue_button")
        // Purchase is clicked only once the booking screen has its stored payment method.
        val booking = driver.waitFor("the booking for the event") {
            main.visible<OffStreetPayForParkingFragment>()?.takeIf { it.paymentMethodModel != null }
        }
        driver.screenshot(main, "event-booking")
        booking.requireView().findViewById<View>(R.id.btn_purchase).performClick()
        // next() is the activity the purchase starts.
        driver.screenshot(driver.next(), "event-booked")
        // the concert (in two days, 19:00 to 22:00 UTC) with an hour before and after, at 4.00 USD an hour
        val booked = runBlocking { asCustomer(USER, "Secret-123") { Rest.getAllOrders(ParkingSessionMode.UPCOMING).body()!! } }.single()
        // The day is taken in UTC, matching the UTC hours compared below.
        val day = LocalDate.now(ZoneOffset.UTC).plusDays(2)
        assertEquals("G1", booked.pndNumber)
        assertEquals(day.atTime(18, 0).toInstant(ZoneOffset.UTC), OffsetDateTime.parse(booked.startTime).toInstant())
        assertEquals(day.atTime(23, 0).toInstant(ZoneOffset.UTC), OffsetDateTime.parse(booked.endTime).toInstant())
        // 18:00 to 23:00 is five hours, and at 4.00 an hour that is 20.00.
        assertEquals(20.0, booked.amount!!.toDouble(), 0.005)
    }

    @Test
    fun aLaterDayListsItsEvents() {
        val main = driver.signedInCustomer(USER)
        driver.openTab(main, R.id.events)
        val list = driver.waitFor("the events") { main.visible<EventsListFragment>()?.takeIf { it.rows() == 2 } }
        // the day after the jazz concert (in two days), tapped in the picker's calendar, still lists the baseball game (in four)
        list.requireView().findViewById<View>(R.id.date).performClick()
        driver.idle()
        // Clicking the date field shows an AlertDialog holding the picker.
        val picker = driver.shownDialog() as AlertDialog
        // Three days from now lies between the two listed events.
        val later = LocalDate.now().plusDays(3)
        // The dialog hosts its DatePicker as the first child of datetime_layout.
        val calendar = picker.findViewById<FrameLayout>(R.id.datetime_layout)!!.getChildAt(0) as DatePicker
        // When the target day falls in the next month, the calendar first pages forward through
        // the platform's own next button, looked up by its framework id. If no such view is found,
        // nothing is clicked.
        if (later.month != LocalDate.now().month) calendar.findViewById<View>(Resources.getSystem().getIdentifier("next", "id", "android"))?.performClick()
        val day = later.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        // Day cells are virtual views: a month view's accessibility provider exposes each day
        // under its day of month as virtual id, described by its date in the dd MMMM yyyy pattern.
        // Only a provider whose node for that id has that exact description is clicked, so another
        // month's view with the same day number is skipped.
        calendar.descendants.mapNotNull { it.accessibilityNodeProvider?.takeIf { p -> p.createAccessibilityNodeInfo(later.dayOfMonth)?.contentDescription == day } }
            .forEach { it.performAction(later.dayOfMonth, AccessibilityNodeInfo.ACTION_CLICK, null) }
        // The positive button applies the chosen date to the list.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls until the list holds exactly one row, then returns that row's view.
        val row = driver.waitFor("the later day's events") { list.view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0)?.takeIf { list.rows() == 1 } }
        assertEquals("Baseball game", row.findViewById<TextView>(R.id.eventName).text.toString())
    }

    /**
     * -1 when the fragment has no view, recycler or adapter yet, so any comparison with a real
     * count fails and the wait keeps polling.
     */
    private fun androidx.fragment.app.Fragment.rows(): Int =
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: -1

    private companion object {
        const val USER = "fan@example.com"
    }
}

/** A customer of the app's country (whose FPS and reservations are active), signed in from the launcher. */
internal fun AppDriver.signedInCustomer(user: String, password: String = "Secret-123", before: suspend () -> Unit = {}): MainActivity {
    // The account is created with the given password, which signIn and asCustomer then use.
    runBlocking { Rest.createCustomer(CustomerModel(password = password, person = PersonModel(email = user, favouriteCountry = "US"))) }
    // before runs with the customer's credentials ahead of launch, so whatever it seeds exists
    // when the app first loads.
    runBlocking { asCustomer(user, password, before) }
    launch()
    // The launcher's first started activity must be LoginActivity, or the cast throws.
    val login = next() as LoginActivity
    signIn(login, user, password)
    // the one-time offer to sign in to the transit services is declined
    val started = waitFor("the main screen") {
        (shownDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)?.performClick()
        // Each poll declines any shown AlertDialog by its negative button, then returns the next
        // activity started on the application, or null so waitFor keeps polling.
        org.robolectric.Shadows.shadowOf(app).nextStartedActivity
    }
    val main = start(started) as MainActivity
    // Sign-in counts as done only once the map fragment is visible.
    waitFor("the map tab") { main.visible<ParkingMapFragment>() }
    return main
}

/** Calls the stand-in as the customer, beside the app's own sign-in. */
internal suspend fun <T> asCustomer(user: String, password: String, call: suspend () -> T): T {
    // Rest.authInterceptor is shared with the app. The previous value is saved here and restored
    // in finally, even when call throws, so the app's own session applies again afterwards.
    val saved = Rest.authInterceptor
    // Each request made during call gets a Basic Authorization header for user and password.
    // header() replaces any Authorization header the request already had.
    Rest.authInterceptor = okhttp3.Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", okhttp3.Credentials.basic(user, password)).build())
    }
    try {
        return call()
    } finally {
        Rest.authInterceptor = saved
    }
}
