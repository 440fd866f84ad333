/*
 * Checks, against a backend started for each test, three rules through the app's own repository
 * and Rest calls: looking up a fine, listing a facility's events and pricing a garage booking. The
 * fine and booking tests create a customer and sign in with signAs before their calls, and every
 * test runs its suspending calls inside runBlocking. The fine test also pays the fine it found
 * with a freshly created card. It then checks that the same lookup answers 409 instead of a
 * result.
 */
package group.flowbird.mpp.offstreet

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.repository.FineRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.utils.formatToServerPattern
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that the garages, fines and events tabs rest on: the booking price, the fine lookup and the event filter. */
@RunWith(RobolectricTestRunner::class)
class OffStreetRulesTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts its own backend here,
     * and stop() ends it afterwards.
     */
    private val backend = startBackend()
    private val fines = FineRepository()

    @After
    fun stop() = backend.stop()

    @Test
    fun aFineIsFoundByItsSpacedNumberAndPlateUntilItIsPaid() = runBlocking {
        Rest.createCustomer(CustomerModel(password = "secret1", person = PersonModel(email = "lookup@example.com", favouriteCountry = "US")))
        signAs("lookup@example.com", "secret1")

        // The number carries spaces and the plate is lowercase, dashed and padded, yet the lookup
        // still returns fine F1001 for 35.0; later lookups give the same fine in compact form.
        val found = fines.findFine("US", "27053000000001 260 105 123 456", " ab-123-cd ") as HttpResult.Success<FineOrderConfirmation>
        assertEquals(35.0, found.data!!.totalAmount, 0.0)
        assertEquals("F1001", found.data!!.fine!!.fineId)
        // The code listed for Springfield equals the fine number's first 14 digits.
        assertEquals("27053000000001", (fines.getCities("US") as HttpResult.Success).data!!["Springfield"])

        // A plate that matches no fine gives 404, and so do the right number and plate under
        // another country code.
        assertEquals(404, (fines.findFine("US", "27053000000001260105123456", "ZZ999ZZ") as HttpResult.Error).parkeonApiError.responseErrorCode)
        assertEquals(404, (fines.findFine("FR", "27053000000001260105123456", "AB123CD") as HttpResult.Error).parkeonApiError.responseErrorCode)

        val card = Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", label = "Visa")).body()!!
        assertEquals(200, Rest.fineOrderConfirm(found.data!!, card, null).code())
        // Once the fine is confirmed and paid, the same number and plate answer 409 instead of the
        // fine.
        assertEquals(409, (fines.findFine("US", "27053000000001260105123456", "AB123CD") as HttpResult.Error).parkeonApiError.responseErrorCode)
    }

    @Test
    fun eventsAreTheCitysFromTheDayOnInOrderAndMatchTheNameOrVenue() = runBlocking {
        // Lists the names of the events that getEvents returns, with the facility "3879" unless
        // one is given; the last two arguments stay fixed at 1 and 20.
        suspend fun names(date: LocalDate, name: String? = null, venue: Int? = null, facility: String = "3879") =
            Rest.getEvents(facility, venue, date.toString(), name, 1, 20).body()!!.map { it.name }
        val today = LocalDate.now(ZoneOffset.UTC)

        assertEquals(listOf("Jazz concert", "Baseball game"), names(today))
        // From three days ahead only the baseball game is left, so the jazz concert must fall
        // before that day.
        assertEquals(listOf("Baseball game"), names(today.plusDays(3)))
        // The name filter ignores case: "JAZZ" matches "Jazz concert".
        assertEquals(listOf("Jazz concert"), names(today, name = "JAZZ"))
        assertEquals(listOf("Baseball game"), names(today, venue = 4))
        assertEquals(listOf("Concert", "Football match"), names(today, facility = "1"))
    }

    @Test
    fun aGarageBookingIsPricedForItsTimeRange() = runBlocking {
        Rest.createCustomer(CustomerModel(password = "secret1", person = PersonModel(email = "booker@example.com", favouriteCountry = "US")))
        signAs("booker@example.com", "secret1")
        // The booking starts a day ahead, so its whole range lies in the future.
        val start = OffsetDateTime.now(ZoneOffset.UTC).plusDays(1)
        suspend fun book(minutes: Long) = Rest.prepareOrder(
            Order(pos = "G1", vehiclePlate = "AB123CD", startTime = start.formatToServerPattern(), endTime = start.plusMinutes(minutes).formatToServerPattern()),
        )

        // Hennepin garage: 4.00 USD an hour
        val booking = book(90).body()!!
        // 90 minutes at 4.00 an hour gives 1.5 × 4.00 = 6.00; 180 minutes gives 3 × 4.00 = 12.00,
        // and a range ending before its start is refused with 400.
        assertEquals("6.00", booking.parkingAmount)
        // The booking's dates must equal the requested times with the nanoseconds dropped.
        assertEquals(start.withNano(0).toInstant(), booking.startDate!!.toInstant())
        assertEquals(start.withNano(0).plusMinutes(90).toInstant(), booking.endDate!!.toInstant())
        assertEquals("12.00", book(180).body()!!.parkingAmount)
        assertEquals(400, book(-60).code())
    }
}
