/*
 * Two garage tests. One books a garage from its map marker, with the end time moved by an hour on
 * the booking screen; the other extends an existing booking from its details. Both check the
 * stored order through asCustomer, with prices at 4.00 an hour. The file also defines deviceAt,
 * which enables GPS and simulates the device's position, and tapMarker, which projects a Pos into
 * the map view's pixels and taps there. The charger and events tests use tapMarker as well.
 */
package group.flowbird.mpp.offstreet

import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.timepicker.MaterialTimePicker
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.ExtendArriveTicket
import group.flowbird.mpp.fragments.tickets.arrive.active.ActiveArriveTicketDetails
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import java.time.Duration
import java.time.OffsetDateTime
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 12: a garage's marker on the map -> its booking screen -> the booking at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GarageFlowTest {

    private val driver = AppDriver()

    @Before
    fun start() = driver.startBackend()

    @After
    fun close() = driver.close()

    @Test
    fun garageMarkerBooksTheGarage() {
        // The position is set before the app launches in signedInCustomer.
        driver.deviceAt(GARAGE_LAT, GARAGE_LNG)
        val main = driver.signedInCustomer(USER) {
            Rest.addVehicle(USER, IdentifiedVehicle(0, "Car", PLATE, "US", null, "car"))
            Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", type = "BANK_CARD", label = "Card"))
        }
        val map = main.visible<ParkingMapFragment>()!!
        driver.waitFor("the garage's details") {
            // The G1 marker is retapped every poll until the details' continue button is shown.
            map.viewModel.googleMapsObjects.value?.filterIsInstance<Pos>()?.firstOrNull { it.posNumber == "G1" }?.let { driver.tapMarker(main, map, it) }
            driver.view<View>(main, "continue_button")?.takeIf { it.isShown }
        }
        driver.screenshot(main, "garage-details")
        driver.click(main, "continue_button")
        // The booking screen is used only once its stored card has loaded.
        val booking = driver.waitFor("the garage's booking screen with the stored card") {
            main.visible<OffStreetPayForParkingFragment>()?.takeIf { it.paymentMethodModel != null }
        }
        driver.screenshot(main, "garage-booking")
        val screen = booking.requireView()
        assertEquals("300 Hennepin Avenue, MN 55401", screen.findViewById<TextView>(R.id.address).text.toString())
        // the brand's default reservation: 2 hours from now, at 4.00 USD an hour
        val price = screen.findViewById<TextView>(R.id.totalPrice).text.toString()
        // Two hours at 4.00 is 8.00. Only the digit 8 is checked, so the currency format does not
        // matter.
        assertTrue(price, "8" in price)
        // the end an hour later (an hour earlier in the day's last hour) through the end time's own pickers
        val end = screen.findViewById<TextView>(R.id.end_time)
        // The end shown before the change is kept, to check later that it changed.
        val shownEnd = end.text.toString()
        assertTrue(shownEnd, end.isShown && screen.findViewById<TextView>(R.id.start_time).text.isNotBlank())
        end.performClick()
        driver.idle()
        // Tapping the end opens a dialog whose confirm button leads on to a MaterialTimePicker.
        driver.shownDialog()!!.findViewById<View>(R.id.confirm_button).performClick()
        driver.idle()
        // The time picker is a fragment of the booking fragment's parent manager, and single()
        // expects exactly one.
        val picker = booking.parentFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        // hours is the booking's new length. With the end before 23:00 it moves an hour later, 2 +
        // 1 = 3 hours; from 23:00 on it moves an hour earlier, 2 − 1 = 1 hour, which keeps the end
        // on the same day. For example, an end at 14:20 becomes 15:20, a 3-hour booking at 12.00.
        val hours = if (picker.hour < 23) 3 else 1
        picker.hour += hours - 2
        driver.shownDialog()!!.findViewById<View>(R.id.material_timepicker_ok_button).performClick()
        // Waits until the price shows 4 × hours: 12.00 for three hours, 4.00 for one.
        driver.waitFor("the new range's price") { screen.findViewById<TextView>(R.id.totalPrice).text.takeIf { "${4 * hours}.00" in it } }
        assertTrue(end.text.toString() != shownEnd)
        // Scrolls the end row into view for the screenshot.
        screen.findViewById<View>(R.id.background).scrollTo(0, (end.parent as View).top)
        driver.screenshot(main, "garage-booking-changed")
        screen.findViewById<View>(R.id.btn_purchase).performClick()
        // next() is the confirmation activity the purchase starts.
        val confirmation = driver.next()
        driver.screenshot(confirmation, "garage-booked")

        val booked = asCustomer { Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!! }.single()
        assertEquals("G1", booked.pndNumber)
        assertEquals(PLATE, booked.vehiclePlate)
        // the picked end is on the minute, the start to the second
        assertEquals(hours * 60L, Duration.between(OffsetDateTime.parse(booked.startTime).truncatedTo(ChronoUnit.MINUTES), OffsetDateTime.parse(booked.endTime)).toMinutes())
        assertEquals(4.0 * hours, booked.amount!!.toDouble(), 0.005)
        // the plate, the order id and the paid amount each under their label
        fun row(label: Int, value: Int) = listOf(label, value).map { confirmation.findViewById<TextView>(it).takeIf(View::isShown)?.text.toString() }
        assertEquals(listOf(confirmation.getString(R.string.fine_search_plate), PLATE), row(R.id.label_vehicle, R.id.vehicle_val))
        assertEquals(listOf(confirmation.getString(R.string.TMB_REFERENCE_ID), booked.id), row(R.id.label_order_id, R.id.order_id_val))
        assertEquals(listOf(confirmation.getString(R.string.amount), "\$${4 * hours}.00"), row(R.id.paid_amount_label, R.id.paid_amount_value))
    }

    @Test
    fun bookingIsExtendedFromItsDetails() {
        val main = driver.signedInCustomer(USER) {
            Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", type = "BANK_CARD", label = "Card"))
        }
        // a garage booking of two hours from now, paid as the booking screen pays it
        asCustomer {
            // Truncated to the minute, so both the start and the two-hour end fall on whole
            // minutes.
            val start = getCurrentTime(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES)
            // prepareOrder returns the priced order, and the confirmation call pays it with the
            // flags shown.
            val booking = Rest.prepareOrder(Order(pos = "G1", vehiclePlate = PLATE, startTime = start.formatToServerPattern(), endTime = start.plusHours(2).formatToServerPattern())).body()!!
            Rest.orderConfirmationBillingAccountCall(booking, null, false, false)
        }
        driver.openTab(main, R.id.active_sessions_nav)
        // The booking's row appears in the active sessions tab with its QR code button.
        driver.waitFor("the booking's row") { driver.view<View>(main, "qrCodeButton")?.takeIf { it.isShown } }
        driver.click(main, "qrCodeButton")
        val details = driver.waitFor("the booking's details") {
            // The details count as ready once their button shows.
            main.visible<ActiveArriveTicketDetails>()?.takeIf { driver.view<View>(main, "button")?.isShown == true }
        }
        driver.screenshot(main, "booking-details")
        // The end is read from the backend before extending, to be compared afterwards.
        val end = OffsetDateTime.parse(asCustomer { Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!! }.single().endTime)
        details.requireView().findViewById<View>(R.id.button).performClick()
        driver.idle()
        // one hour more, on the picker's time tab
        val picker = (driver.shownDialog() as AlertDialog)
        val pickers = picker.findViewById<FrameLayout>(R.id.datetime_layout)!!
        val date = pickers.getChildAt(0) as DatePicker
        // datetime_layout holds one picker at a time. Selecting the second tab puts the TimePicker
        // in the DatePicker's place, so the DatePicker reference must be taken before the switch.
        picker.findViewById<TabLayout>(R.id.datetime_picker_as_tab)!!.getTabAt(1)!!.select()
        val time = pickers.getChildAt(0) as TimePicker
        // DatePicker months run 0 to 11, hence + 1 here and − 1 below. plusHours rolls the date
        // over: 23:30 on a month's last day becomes 00:30 on the next month's first.
        val later = LocalDateTime.of(date.year, date.month + 1, date.dayOfMonth, time.hour, time.minute).plusHours(1)
        date.updateDate(later.year, later.monthValue - 1, later.dayOfMonth)
        // Only the hour is set, since adding an hour leaves the minute unchanged.
        time.hour = later.hour
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The extension screen is used only once its payment method has loaded.
        val extension = driver.waitFor("the extension's payment") { main.visible<ExtendArriveTicket>()?.takeIf { it.paymentMethodModel != null } }
        driver.screenshot(main, "booking-extension")
        extension.buttonPurchase!!.buttonLayout.performClick()
        driver.screenshot(driver.next(), "booking-extended")
        val extended = asCustomer { Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!! }.single()
        // Compared as instants, so the two offsets need not match.
        assertEquals(end.plusHours(1).toInstant(), OffsetDateTime.parse(extended.endTime).toInstant())
        // Two booked hours plus one added, at 4.00 an hour: 3 × 4.00 = 12.00.
        assertEquals(12.0, extended.amount!!.toDouble(), 0.005)
    }

    /** A call to the stand-in as the customer, beside the app's own sign-in. */
    private fun <T> asCustomer(call: suspend () -> T): T = runBlocking { asCustomer(USER, "Secret-123", call) }

    /**
     * GARAGE_LAT and GARAGE_LNG place the device through deviceAt. PLATE is both seeded and
     * checked on the order.
     */
    private companion object {
        const val USER = "garage@example.com"
        const val PLATE = "MN456CD"
        const val GARAGE_LAT = 44.9790
        const val GARAGE_LNG = -93.2700
    }
}

/** The device's position, as the host's location service reports it. */
internal fun AppDriver.deviceAt(latitude: Double, longitude: Double) {
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // The GPS provider is enabled before the location is simulated on it.
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude
        it.longitude = longitude
        it.time = System.currentTimeMillis()
    })
}

/** A finger's tap on the marker of [pos], just above the point where the map's camera puts it (a pin's tip). */
internal fun AppDriver.tapMarker(main: MainActivity, map: ParkingMapFragment, pos: Pos) {
    val view = view<View>(main, "map_view")!!
    // The helper's recorded camera position gives the zoom and the target, which sits at the map
    // view's centre.
    val camera = map.googleMapHelper.currentCameraPosition!!
    // Web Mercator world width in pixels: 256 dp doubled per zoom level. At zoom 15 and density 1
    // that is 256 × 32768 = 8 388 608 px.
    val world = 256.0 * view.resources.displayMetrics.density * Math.pow(2.0, camera.zoom.toDouble())
    fun x(lng: Double) = (lng + 180) / 360
    // x and y map longitude and latitude to 0 to 1 across the world. y is 0.5 at the equator and
    // falls northwards.
    fun y(lat: Double) = Math.sin(Math.toRadians(lat)).let { 0.5 - Math.log((1 + it) / (1 - it)) / (4 * Math.PI) }
    // The offset from the camera target, scaled to pixels and placed around the view's centre. At
    // that zoom, a marker 0.001 degrees east of the target lies 0.001 / 360 × 8 388 608 ≈ 23 px
    // right of centre.
    val px = ((x(pos.longitude) - x(camera.target.longitude)) * world + view.width / 2.0).toFloat()
    // Screen y grows downward like Mercator y. The extra 4 dp up aims above the anchor point.
    val py = ((y(pos.latitude) - y(camera.target.latitude)) * world + view.height / 2.0).toFloat() - 4 * view.resources.displayMetrics.density
    val time = SystemClock.uptimeMillis()
    // Down and up 50 ms apart at one point form a tap, followed by idle() so its effects run.
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, px, py, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, px, py, 0))
    idle()
}
