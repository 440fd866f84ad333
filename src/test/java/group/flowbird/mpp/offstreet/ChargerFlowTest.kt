/*
 * Drives the app from a charger's map marker to its Compose charging screen. It dials a charge
 * time on the knob, starts and then stops the charge, and checks the resulting order through Rest.
 * The private helpers find dial nodes in the merged semantics tree by text or content description.
 * They feed raw MotionEvents to the ComposeView to turn the knob or tap buttons, and call
 * driver.idle() afterwards so the UI settles before the next lookup. Order checks go through
 * asCustomer, which signs Rest calls in as USER alongside the app's own session.
 */
package group.flowbird.mpp.offstreet

import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.EvCircularPaymentFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 13: a charger's marker on the map -> the charging screen: a time dialled, the charge started and stopped at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChargerFlowTest {

    private val driver = AppDriver()

    @Before
    fun start() = driver.startBackend()

    @After
    fun close() = driver.close()

    @Test
    fun chargerChargesForTheDialledTimeAndStops() {
        // The simulated position is set before signedInCustomer launches the app, so it is already
        // in place when the map starts.
        driver.deviceAt(CHARGER_LAT, CHARGER_LNG)
        // animations off, as on a test device: the charging spinner's endless animation then stands still
        Settings.Global.putFloat(driver.app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The block runs with USER's credentials before launch, so the card row awaited below has
        // a card to show.
        val main = driver.signedInCustomer(USER) {
            Rest.addVehicle(USER, IdentifiedVehicle(0, "Car", PLATE, "US", null, "car"))
            Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", type = "BANK_CARD", label = "Card"))
        }
        val map = main.visible<ParkingMapFragment>()!!
        val charging = driver.waitFor("the charger's screen") {
            // Each poll retaps the first Pos numbered E1 if the map objects have loaded, which
            // covers objects arriving late and taps that open nothing.
            map.viewModel.googleMapsObjects.value?.filterIsInstance<Pos>()?.firstOrNull { it.posNumber == "E1" }?.let { driver.tapMarker(main, map, it) }
            main.visible<EvCircularPaymentFragment>()
        }
        // node() returns null until the ComposeView's content root exists, so the dial counts as
        // ready only once the knob's node is found in it.
        val dial = driver.waitFor("the dial") { charging.requireView().findViewById<ComposeView>(R.id.composeView)?.takeIf { it.node("Tariff knob") != null } }
        driver.screenshot(main, "charger-header", settle = false)
        // the header names the charger's city
        assertTrue(dial.node("Springfield (" + main.getTranslatedString(R.string.ev_circular_payment) + ")") != null)
        // two thirds of a turn of the knob (240 degrees): 10 minutes; turned again if a slow machine lost the gesture
        var turned = 0L
        driver.waitFor("the priced charge and the card") {
            // With turned at 0, the first poll turns the knob at once. Later polls turn it again
            // only after 10 seconds since the last turn, so a gesture is not repeated while the
            // price is still loading.
            if (System.currentTimeMillis() - turned > 10_000) turnKnob(dial, from = 10.0, to = 250.0).also { turned = System.currentTimeMillis() }
            // the charger's hourly tariff, as the stand-in priced the order
            driver.view<View>(main, "card_number")?.takeIf { it.isShown && dial.node("6.00 /" + main.getTranslatedString(R.string.pos_price_card_value_h)) != null }
        }
        driver.screenshot(main, "charger-dialled")
        // The start button is found by its translated label. tap() presses at the centre of its
        // bounds in root coordinates.
        tap(dial, driver.waitFor("the start button") { dial.node(main.getTranslatedString(R.string.ev_button_start)) })

        driver.waitFor("the stop button") { dial.node(main.getTranslatedString(R.string.ev_button_stop)) }
        driver.screenshot(main, "charger-charging")
        // single() requires exactly one active order: the charge just started.
        val started = asCustomer { Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!! }.single()
        assertEquals("E1", started.pndNumber)
        assertEquals(10, Duration.between(OffsetDateTime.parse(started.startTime), OffsetDateTime.parse(started.endTime)).toMinutes())
        // At 6.00 an hour, 10 minutes cost 6.00 × 10 / 60 = 1.00. The 0.005 delta absorbs decimal
        // rounding.
        assertEquals(1.0, started.amount!!.toDouble(), 0.005)

        tap(dial, dial.node(main.getTranslatedString(R.string.ev_button_stop))!!)
        // Stopping turns the button's label back to start, and this wait relies on that change.
        driver.waitFor("the charge stopped") { dial.node(main.getTranslatedString(R.string.ev_button_start)) }
        driver.screenshot(main, "charger-stopped")
        // Once stopped, no order is left in ACTIVE mode.
        assertTrue(asCustomer { Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!! }.isEmpty())
    }

    /** The Compose node of the dial screen that shows or is described by [text]. */
    private fun ComposeView.node(text: String): SemanticsNode? {
        // Compose content lives in the ComposeView's first child. Until it is attached the safe
        // cast fails and null is returned instead of throwing.
        val root = getChildAt(0) as? ViewRootForTest ?: return null
        // Merged nodes are searched, so text inside a merged container resolves to the container's
        // node. A content description matches when one of its entries equals text; a text node
        // matches only when one of its strings equals text exactly.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
    }

    /** A finger turning the knob clockwise from [from] to [to] degrees (from 12 o'clock) around the dial's centre. */
    private fun turnKnob(dial: ComposeView, from: Double, to: Double) {
        // The bounds are in root coordinates, the same space as the touch events dispatched to
        // dial.
        val knob = dial.node("Tariff knob")!!.boundsInRoot
        // The circle's centre is placed at this dimension, in pixels, right of and below the
        // knob's top-left corner.
        val centre = dial.resources.getDimension(R.dimen.radius_max_124)
        // The finger moves on a circle a quarter of the knob's width from that centre.
        val reach = knob.width / 4
        // 0 degrees is straight up (y minus reach) and angles grow clockwise: at 90 degrees the
        // point is reach to the right of centre, with y unchanged.
        fun point(degrees: Double) = Math.toRadians(degrees).let {
            (knob.left + centre + reach * Math.sin(it)).toFloat() to (knob.top + centre - reach * Math.cos(it)).toFloat()
        }
        // All events share this down time, so they form one gesture.
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, degrees: Double, at: Long) = point(degrees).let { (x, y) ->
            dial.dispatchTouchEvent(MotionEvent.obtain(time, time + at, action, x, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, from, 0)
        // Moves come every 30 degrees, 20 ms apart. From 10 to 250 they land at 40, 70, … 250:
        // eight moves at 20 to 160 ms. A leftover span under 30 degrees is reached only by the up
        // event.
        generateSequence(from + 30) { it + 30 }.takeWhile { it <= to }.forEachIndexed { i, degrees -> touch(MotionEvent.ACTION_MOVE, degrees, 20L * (i + 1)) }
        // The finger lifts at 1000 ms, well after the last move.
        touch(MotionEvent.ACTION_UP, to, 1000)
        driver.idle()
    }

    /**
     * A 50 ms press and release at the node's centre, then idle() so the tap's effects run before
     * the caller looks again.
     */
    private fun tap(dial: ComposeView, node: SemanticsNode) {
        val centre = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        dial.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
        dial.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
        driver.idle()
    }

    /** A call to the stand-in as the customer, beside the app's own sign-in. */
    private fun <T> asCustomer(call: suspend () -> T): T = runBlocking { asCustomer(USER, "Secret-123", call) }

    /**
     * USER is the account both signed in through the app and used by asCustomer. CHARGER_LAT and
     * CHARGER_LNG place the device through deviceAt.
     */
    private companion object {
        const val USER = "charger@example.com"
        const val PLATE = "MN456CD"
        const val CHARGER_LAT = 44.9795
        const val CHARGER_LNG = -93.2690
    }
}
