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
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that the fines and events tabs rest on: the fine lookup and the event filter. */
@RunWith(RobolectricTestRunner::class)
class OffStreetRulesTest {

    private val backend = startBackend()
    private val fines = FineRepository()

    @After
    fun stop() = backend.stop()

    @Test
    fun aFineIsFoundByItsSpacedNumberAndPlateUntilItIsPaid() = runBlocking {
        Rest.createCustomer(CustomerModel(password = "secret1", person = PersonModel(email = "lookup@example.com", favouriteCountry = "US")))
        signAs("lookup@example.com", "secret1")

        val found = fines.findFine("US", "27053000000001 260 105 123 456", " ab-123-cd ") as HttpResult.Success<FineOrderConfirmation>
        assertEquals(35.0, found.data!!.totalAmount, 0.0)
        assertEquals("F1001", found.data!!.fine!!.fineId)
        assertEquals("27053000000001", (fines.getCities("US") as HttpResult.Success).data!!["Springfield"])

        assertEquals(404, (fines.findFine("US", "27053000000001260105123456", "ZZ999ZZ") as HttpResult.Error).parkeonApiError.responseErrorCode)
        assertEquals(404, (fines.findFine("FR", "27053000000001260105123456", "AB123CD") as HttpResult.Error).parkeonApiError.responseErrorCode)

        val card = Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", label = "Visa")).body()!!
        assertEquals(200, Rest.fineOrderConfirm(found.data!!, card, null).code())
        assertEquals(409, (fines.findFine("US", "27053000000001260105123456", "AB123CD") as HttpResult.Error).parkeonApiError.responseErrorCode)
    }

    @Test
    fun eventsAreTheCitysFromTheDayOnInOrderAndMatchTheNameOrVenue() = runBlocking {
        suspend fun names(date: LocalDate, name: String? = null, venue: Int? = null, facility: String = "3879") =
            Rest.getEvents(facility, venue, date.toString(), name, 1, 20).body()!!.map { it.name }
        val today = LocalDate.now(ZoneOffset.UTC)

        assertEquals(listOf("Jazz concert", "Baseball game"), names(today))
        assertEquals(listOf("Baseball game"), names(today.plusDays(3)))
        assertEquals(listOf("Jazz concert"), names(today, name = "JAZZ"))
        assertEquals(listOf("Baseball game"), names(today, venue = 4))
        assertEquals(listOf("Concert", "Football match"), names(today, facility = "1"))
    }
}
