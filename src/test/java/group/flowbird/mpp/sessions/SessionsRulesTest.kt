/*
 * Tests how a stub backend with a fixed clock prices sessions: an extension of a running session,
 * a stop partway through, and the history search by period. Each test signs up and signs in first.
 * It then sets the backend clock with at() before every priced call, because prices and end times
 * follow that clock. Sessions come from session(), which prepares and confirms a one-hour order in
 * zone 101 starting at the given instant.
 */
package group.flowbird.mpp.sessions

import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderStopModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import group.flowbird.mpp.rest.startBackend
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The rules the sessions rest on: the extension's price, the final amount on stop, the history's period filter. */
@RunWith(RobolectricTestRunner::class)
class SessionsRulesTest {

    /**
     * A new backend is started for each test instance, and tearDown stops it.
     */
    private val backend: BackendServer = startBackend()
    /**
     * All times in the tests are offsets from this instant.
     */
    private val start = Instant.parse("2026-03-02T09:00:00Z")

    @Before
    fun signedIn() = runBlocking {
        // Sign-up returns the new account, whose login is then used with the same password to sign
        // in.
        signAs(signUp("eve@example.com", "secret1").login!!, "secret1")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Each call replaces the backend's clock, so every later request sees this fixed instant until
     * the next call.
     */
    private fun at(time: Instant) = backend.setClock(Clock.fixed(time, ZoneOffset.UTC))

    /** An hour in zone 101 (2.40 an hour) from [time]. */
    private fun session(time: Instant): OrderConfirmationJson = runBlocking {
        // The clock is set before preparing, so the session starts at time and ends an hour later.
        at(time)
        val prepared = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", durationMinutes = 60)).body()!!
        Rest.orderConfirmationBillingAccountCall(prepared, null, false, false).body()!!
    }

    @Test
    fun extensionIsPricedFromTheSessionsEndAndMovesIt() = runBlocking {
        val running = session(start)
        // At 40 minutes the one-hour session is still running.
        at(start.plus(Duration.ofMinutes(40)))
        val extension = Rest.initExtendReservation(running.id!!, Order(pos = "101", vehiclePlate = "AB123CD", durationMinutes = 30), null)
            .execute().body()!!
        // 30 minutes at 2.40 an hour is 1.20. The new end is 60 + 30 = 90 minutes, not 40 + 30 =
        // 70, so the extension runs from the session's end rather than from now.
        assertEquals(1.20, extension.totalAmount, 0.001)
        assertEquals(start.plus(Duration.ofMinutes(90)), extension.endDate!!.toInstant())
        val extended = Rest.orderConfirmationBillingAccountCall(extension, null, false, false).body()!!
        // Once confirmed, the session's total is the first hour's 2.40 plus the extension's 1.20.
        assertEquals(3.60, extended.totalAmount, 0.001)
        assertEquals(start.plus(Duration.ofMinutes(90)), extended.endDate!!.toInstant())
    }

    @Test
    fun stopOrderChargesTheTimeUsedAndEndsTheSessionOnlyOnceConfirmed() = runBlocking {
        val running = session(start)
        at(start.plus(Duration.ofMinutes(25)).plusSeconds(10))
        // 26 started minutes at 2.40 an hour.
        val stop = Rest.stopOrder(running.shortId!!, OrderStopModel("hourly")).body()!!
        // 26 minutes at 0.04 a minute gives 1.04.
        assertEquals(1.04, stop.totalAmount, 0.001)
        // An unconfirmed stop leaves the session listed as active.
        assertEquals(listOf(running.id), Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!!.map { it.id })
        val stopped = Rest.orderConfirmationBillingAccountCall(stop, null, false, false).body()!!
        assertEquals(1.04, stopped.totalAmount, 0.001)
        // Only the confirmation ends the session, so no active session is left.
        assertEquals(0, Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!!.size)
    }

    @Test
    fun historyPeriodKeepsTheSessionsThatOverlapIt() {
        // This session runs for an hour starting two days before start.
        val recent = session(start.minus(Duration.ofDays(2)))
        // This one runs for an hour starting twenty days before start.
        val old = session(start.minus(Duration.ofDays(20)))
        // The clock returns to start so the searches run at that time.
        at(start)
        fun search(vararg filters: Pair<String, String>) =
            runBlocking { Rest.searchOrderHistory(1, 10, mapOf(*filters)).body()!! }.map { it.id }.toSet()
        // A from seven days before start drops the twenty-day-old session and keeps the
        // two-day-old one.
        assertEquals(setOf(recent.id), search("from" to "2026-02-23T00:00:00Z"))
        assertEquals(setOf(recent.id, old.id), search("from" to "2026-02-02T00:00:00Z"))
        // A to ten days before start excludes the recent session but keeps the old one, which lies
        // wholly inside the period.
        assertEquals(setOf(old.id), search("from" to "2026-02-02T00:00:00Z", "to" to "2026-02-20T00:00:00Z"))
    }
}
