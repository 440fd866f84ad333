package lordeno

import android.location.Location
import android.os.Looper
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import group.flowbird.mpp.rest.startBackend
import group.flowbird.transit.di.TransitRepositoryModule
import java.time.Instant
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import lordeno.response.ErrorMsg
import lordeno.response.error.ProductParameterError
import lordeno.response.json.TicketingResponseData
import lordeno.response.model.Basket
import lordeno.response.model.CategoriesData
import lordeno.response.model.Product
import lordeno.response.model.ProductsDataByMainCategory
import lordeno.response.model.ServicesData
import lordeno.response.model.StationsData
import lordeno.response.model.datablock.BoughtProduct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The transit purchase calls, through the ticketing connection the DI module builds, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UITicketingTest {

    private val backend = startBackend()
    private val ui = RuntimeEnvironment.getApplication().let { app ->
        TransitRepositoryModule().run { provideTicketingSdkConnection(app, provideLordenoProxyForGenerate(app)) }
    }

    @After
    fun tearDown() = backend.stop()

    /** The answer or the error that the call hands to its callbacks. */
    private fun await(call: ((Any) -> Unit) -> Unit): Any {
        val answer = CompletableFuture<Any>()
        call { answer.complete(it) }
        while (!answer.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answer.get()
    }

    private fun Product.withQuantity(quantity: Int) =
        apply { setDataObject("values", TicketingResponseData("""{"quantity":"$quantity"}""")) }

    @Test
    fun ticketsArePricedAndGatheredInABasket() {
        val city = (await { done -> ui.getCategories(done, done) } as CategoriesData).mainCategories.single()
        val offer = await { done -> ui.getProposalsByCategory(null, city.name!!, done, done) } as ProductsDataByMainCategory
        assertEquals(listOf("single", "pass"), offer.categories.map { it.name })
        val single = offer.allProducts.first { it.code == "T1" }
        assertEquals("3.80", (await { done -> ui.getPrice(null, single.withQuantity(2), done, done) } as Product).price)

        var basket = await { done -> ui.createBasket("media-1", done, done) } as Basket
        basket = await { done -> ui.addProductToBasket(basket, single, null, done, done, done) } as Basket
        val dayPass = offer.allProducts.first { it.code == "D1" }
        basket = await { done -> ui.addProductToBasket(basket, dayPass, null, done, done, done) } as Basket
        assertEquals("11.30", basket.price)
        val tooMany = await { done -> ui.addProductToBasket(basket, single.withQuantity(11), null, done, done, done) }
        assertTrue(tooMany is ProductParameterError)

        basket = await { done -> ui.removeProductFromBasket(basket.products!!.first().id!!, basket, null, done, done) } as Basket
        assertEquals(listOf("D1"), basket.products!!.map { it.code })
        assertEquals("0.00", (await { done -> ui.resetBasket(basket, done, done) } as Basket).price)
        assertTrue(await { done -> ui.getProposalsByCategory(null, "atlantis", done, done) } is ErrorMsg)
    }

    @Test
    fun paidTicketsReachTheMediaAndARideIsValidated() {
        val customer = runBlocking { signUp("max@example.com", "secret1") }
        signAs(customer.login, "secret1")
        val card = runBlocking { Rest.createPaymentAccount(PaymentMethodModel(type = "BANK_CARD")).body()!! }
        await { done -> ui.retrieveAuthToken(customer.customerId, "1", customer.login, "secret1", { done(Unit) }, done) }
        val media = await { done -> ui.issueMedia("device-1", done, done) } as String
        assertEquals(media, await { done -> ui.issueMedia("device-1", done, done) })

        var basket = await { done -> ui.createBasket(media, done, done) } as Basket
        val tenRides = Product("""{"code":"T10"}""")
        basket = await { done -> ui.addProductToBasket(basket, tenRides, null, done, done, done) } as Basket
        assertTrue(await { done -> ui.distributeBasket(basket, null, done, done) } is ErrorMsg)
        await { done -> ui.distributeBasket(basket, card.uid, done, done) }

        @Suppress("UNCHECKED_CAST")
        fun tickets() = await { done -> ui.fetchBoughtProducts(media, done, done) } as List<BoughtProduct>
        val ticket = tickets().single()
        assertEquals("ISSUED", ticket.dataBlock!!.dataBlockContent!!.dataBlockData!!.status)
        await { done -> ui.validateProduct(ticket, { done(Unit) }, done) }
        val ride = tickets().single().dataBlock!!.dataBlockContent!!.dataBlockData!!
        assertEquals("VALIDATED", ride.status)
        assertEquals(90 * 60_000L, Instant.parse(ride.endDate!!).toEpochMilli() - Instant.parse(ride.startDate!!).toEpochMilli())
        assertTrue(await { done -> ui.validateProduct(ticket, { done(Unit) }, done) } is ErrorMsg)
    }

    @Test
    fun operatorServicesStationsAndPaymentMeans() {
        fun at(lat: Double, lng: Double) = Location("test").apply { latitude = lat; longitude = lng }
        val near = await { done -> ui.getServicesByLocation("1", at(48.86, 2.35), done, done) } as ServicesData
        assertEquals(listOf("BIKE"), near.services.map { it.code })
        assertTrue((await { done -> ui.getServicesByLocation("1", at(44.97, -93.26), done, done) } as ServicesData).services.isEmpty())
        assertEquals(2, (await { done -> ui.getStations(done, done) } as StationsData).getStations().size)
        assertEquals("FLOWBIRD", (await { done -> ui.getPaymentMeans(done, done) } as TicketingResponseData).getString("paymentSystem"))
    }
}
