/*
 * Follows a parking order through pricing, confirmation and stop, with the server clock fixed by
 * the test so that amounts depend only on the minutes set through at. Preparing and updating the
 * end time price the order, confirming it makes it active, and a stop order followed by its own
 * confirmation moves it from the active list to history.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderStopModel
import group.flowbird.mpp.repository.BaseRepository
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class RestOrdersTest {

    private val backend: BackendServer = startBackend()
    private val start = Instant.parse("2026-03-02T09:00:00Z")

    @After
    fun tearDown() = backend.stop()

    /**
     * Fixes the server clock at start plus the given minutes, and calls made afterwards are priced
     * at that time.
     */
    private fun at(minutes: Long) = backend.setClock(Clock.fixed(start.plus(Duration.ofMinutes(minutes)), ZoneOffset.UTC))

    @Test
    fun orderIsPricedFromTheTariffAndStoppedWithTheFinalAmount() = runBlocking {
        val customer = signUp("eve@example.com", "secret1")
        signAs(customer.login, "secret1")
        at(0)
        // Zone 101 costs 2.40 an hour, charged per started minute.
        val prepared = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", durationMinutes = 90)).body()!!
        // 90 minutes at 2.40 an hour is 1.5 × 2.40 = 3.60.
        assertEquals(3.60, prepared.totalAmount, 0.001)
        val byEndTime = Rest.updateEndTimeRequest(
            Order(pos = "101", vehiclePlate = "AB123CD", endTime = "2026-03-02T10:00:00Z"),
            prepared
        ).body()!!
        // An end one hour after the fixed start cuts the price to 2.40.
        assertEquals(2.40, byEndTime.totalAmount, 0.001)

        val confirmed = BaseRepository.safeApiCall {
            Rest.orderConfirmationBillingAccountCall(byEndTime, null, false, false)
        } as HttpResult.Success
        assertEquals("active", confirmed.data!!.orderStatus)
        // The prepared order is the only active one, matched by its short id.
        assertEquals(listOf(prepared.shortId), Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!!.map { it.shortId })

        at(25)
        // 25 minutes used is 25 / 60 × 2.40 = 1.00.
        assertEquals(1.00, Rest.initStopOrder(prepared.shortId!!, null).body()!!.totalAmount, 0.001)
        // Stopping makes a stop order priced for the time used; confirming it ends the session.
        val stop = BaseRepository.safeApiCall { Rest.stopOrder(prepared.shortId!!, OrderStopModel("hourly")) } as HttpResult.Success
        assertEquals(1.00, stop.data!!.totalAmount, 0.001)
        val stopped = BaseRepository.safeApiCall {
            Rest.orderConfirmationBillingAccountCall(stop.data!!, null, false, false)
        } as HttpResult.Success
        assertEquals("stopped", stopped.data!!.orderStatus)
        assertEquals(1.00, stopped.data!!.totalAmount, 0.001)
        assertEquals(0, Rest.getAllOrders(ParkingSessionMode.ACTIVE).body()!!.size)
        assertEquals(1, Rest.getAllOrders(ParkingSessionMode.HISTORY).body()!!.size)

        // Stopping an order that is already stopped is refused with 409.
        val again = BaseRepository.safeApiCall { Rest.stopOrder(prepared.shortId!!, OrderStopModel("hourly")) } as HttpResult.Error
        assertEquals(409, again.parkeonApiError.errorCode)
    }
}
