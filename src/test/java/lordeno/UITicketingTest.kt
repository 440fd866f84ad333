/*
 * Calls the ticketing connection that the transit DI module builds, directly and without view
 * models. It covers catalogue and pricing, basket edits, media issuing, payment and ticket
 * delivery, ride validation, kiosk codes and station unlocking, ride extension, operator services,
 * and linking an account at the operator. Every call goes through await, which gives the same
 * lambda to the success and error callbacks. Each result is therefore either cast to the expected
 * answer type or checked with is ErrorMsg or is ProductParameterError.
 */
package lordeno

import android.location.Location
import android.os.Looper
import com.google.gson.JsonPrimitive
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.signAs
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
import lordeno.response.model.ProfileData
import lordeno.response.model.ProductsDataByMainCategory
import lordeno.response.model.ServicesData
import lordeno.response.model.StationsData
import lordeno.response.model.datablock.BoughtProduct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The transit purchase calls, through the ticketing connection the DI module builds, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UITicketingTest {

    /**
     * This runs once per test, because JUnit builds a new instance for each test method; tearDown
     * stops it.
     */
    private val backend = startBackend()
    /**
     * Property initializers run in declaration order, so the backend has already started when this
     * connection is built.
     */
    private val ui = RuntimeEnvironment.getApplication().let { app ->
        TransitRepositoryModule().run { provideTicketingSdkConnection(app, provideLordenoProxyForGenerate(app)) }
    }
    /**
     * Set as a side effect of signedIn, so a test that pays with card.uid must first call signedIn
     * or basketWith.
     */
    private lateinit var card: PaymentMethodModel

    @After
    fun tearDown() = backend.stop()

    /** The answer or the error that the call hands to its callbacks. */
    private fun await(call: ((Any) -> Unit) -> Unit): Any {
        // Whichever callback fires first completes the future; a later call to complete finds it
        // done and changes nothing.
        val answer = CompletableFuture<Any>()
        call { answer.complete(it) }
        while (!answer.isDone) {
            // Robolectric runs main-thread tasks only when the looper is idled, so callbacks
            // posted there would never arrive without this. The short sleep gives work on other
            // threads time to finish. There is no time limit: the loop spins until a callback
            // comes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answer.get()
    }

    /**
     * apply changes the product itself and returns it, so the quantity stays set on that object
     * for every later use.
     */
    private fun Product.withQuantity(quantity: Int) =
        apply { setDataObject("values", TicketingResponseData("""{"quantity":"$quantity"}""")) }

    @Test
    fun ticketsArePricedAndGatheredInABasket() {
        val city = (await { done -> ui.getCategories(done, done) } as CategoriesData).mainCategories.single()
        val offer = await { done -> ui.getProposalsByCategory(null, city.name!!, done, done) } as ProductsDataByMainCategory
        assertEquals(listOf("single", "pass", "bike"), offer.categories.map { it.name })
        val single = offer.allProducts.first { it.code == "T1" }
        // 5.70 for three and 3.80 for two both work out to a unit price of 1.90 for the single
        // ticket.
        assertEquals("5.70", (await { done -> ui.getPrice(null, single.withQuantity(3), done, done) } as Product).price)
        assertEquals("3.80", (await { done -> ui.updateProposal(single.withQuantity(2), done, done) } as Product).price)

        var basket = await { done -> ui.createBasket("media-1", done, done) } as Basket
        // single still carries the quantity 2 set by withQuantity two lines up, so this line costs
        // 3.80. The 11.30 below is that plus 7.50 for the day pass.
        basket = await { done -> ui.addProductToBasket(basket, single, null, done, done, done) } as Basket
        val dayPass = offer.allProducts.first { it.code == "D1" }
        basket = await { done -> ui.addProductToBasket(basket, dayPass, null, done, done, done) } as Basket
        assertEquals("11.30", basket.price)
        // This changes single to a quantity of 11, and the answer is a ProductParameterError
        // instead of a basket. Because the result is not assigned, basket keeps the previous
        // answer.
        val tooMany = await { done -> ui.addProductToBasket(basket, single.withQuantity(11), null, done, done, done) }
        assertTrue(tooMany is ProductParameterError)

        basket = await { done -> ui.removeProductFromBasket(basket.products!!.first().id!!, basket, null, done, done) } as Basket
        assertEquals(listOf("D1"), basket.products!!.map { it.code })
        assertEquals("0.00", (await { done -> ui.resetBasket(basket, done, done) } as Basket).price)
        assertTrue(await { done -> ui.getProposalsByCategory(null, "atlantis", done, done) } is ErrorMsg)
    }

    /** A new customer with a card, signed in to the operator's ticketing. */
    private fun signedIn(): CustomerModel {
        val customer = runBlocking {
            Rest.createCustomer(CustomerModel(password = "secret1", person = PersonModel(email = "max@example.com", givenName = "Max"))).body()!!
        }
        // Later REST calls, such as creating the payment account, are made as this customer.
        signAs(customer.login, "secret1")
        card = runBlocking { Rest.createPaymentAccount(PaymentMethodModel(type = "BANK_CARD")).body()!! }
        await { done -> ui.retrieveAuthToken(customer.customerId, "1", customer.login, "secret1", { done(Unit) }, done) }
        return customer
    }

    /** A basket holding [code] for a new media of a signed-in customer. */
    private fun basketWith(code: String): Basket {
        signedIn()
        val media = await { done -> ui.issueMedia("device-1", done, done) } as String
        val basket = await { done -> ui.createBasket(media, done, done) } as Basket
        return await { done -> ui.addProductToBasket(basket, Product("""{"code":"$code"}"""), null, done, done, done) } as Basket
    }

    @Suppress("UNCHECKED_CAST")
    private fun ticketsOf(basket: Basket) =
        await { done -> ui.fetchBoughtProducts(basket.getString("mediaId")!!, done, done) } as List<BoughtProduct>

    private fun BoughtProduct.data() = dataBlock!!.dataBlockContent!!.dataBlockData!!

    /**
     * Whole minutes between the ride's start and end. For example, 10:00:00 to 11:30:00 is 5 400
     * 000 ms, and 5 400 000 / 60 000 = 90; any part minute is dropped by the integer division.
     */
    private fun BoughtProduct.rideMinutes() =
        data().let { (Instant.parse(it.endDate!!).toEpochMilli() - Instant.parse(it.startDate!!).toEpochMilli()) / 60_000 }

    @Test
    fun paidTicketsReachTheMediaAndARideIsValidated() {
        val basket = basketWith("T10")
        assertEquals(basket.getString("mediaId"), await { done -> ui.issueMedia("device-1", done, done) })
        // Without a payment account the distribution is refused; the same basket is then paid with
        // the customer's card on the next line.
        assertTrue(await { done -> ui.distributeBasket(basket, null, done, done) } is ErrorMsg)
        await { done -> ui.distributeBasket(basket, card.uid, done, done) }

        val ticket = ticketsOf(basket).single()
        assertEquals("ISSUED", ticket.data().status)
        await { done -> ui.validateProduct(ticket, { done(Unit) }, done) }
        val ride = ticketsOf(basket).single()
        assertEquals("VALIDATED", ride.data().status)
        assertEquals(90L, ride.rideMinutes())
        assertTrue(await { done -> ui.validateProduct(ticket, { done(Unit) }, done) } is ErrorMsg)
    }

    @Test
    fun aRunningRideGivesKioskCodesOpensOneStationAndIsExtended() {
        val basket = basketWith("T10")
        await { done -> ui.distributeBasket(basket, card.uid, done, done) }
        val ticket = ticketsOf(basket).single()
        fun unlock(station: String) = await { done -> ui.unlock(ticket, mapOf("code" to JsonPrimitive(station)), { done(Unit) }, done) }
        // The code is asked for before any ride is validated, so getting a code does not need a
        // running ride, whereas unlocking does.
        val code = await { done -> ui.requestCode(ticket, mapOf("stationId" to JsonPrimitive("S1")), done, done) }
        assertTrue((code as String).matches(Regex("\\d{6}")))
        assertTrue(unlock("S1") is ErrorMsg)

        await { done -> ui.validateProduct(ticket, { done(Unit) }, done) }
        assertEquals(Unit, unlock("S1"))
        // After S1 has opened for this ride, the same ride is refused at S2.
        assertTrue(unlock("S2") is ErrorMsg)
        await { done -> ui.requestExtensionTime(ticket, { done(Unit) }, done) }
        // The extension doubles the ride's span, from 90 to 180 minutes.
        assertEquals(180L, ticketsOf(basket).single().rideMinutes())
    }

    @Test
    fun operatorServicesStationsAndPaymentMeans() {
        fun at(lat: Double, lng: Double) = Location("test").apply { latitude = lat; longitude = lng }
        // The first point gets only the bike service. The second point, on another continent, gets
        // none.
        val near = await { done -> ui.getServicesByLocation("1", at(48.86, 2.35), done, done) } as ServicesData
        assertEquals(listOf("BIKE"), near.services.map { it.code })
        assertTrue((await { done -> ui.getServicesByLocation("1", at(44.97, -93.26), done, done) } as ServicesData).services.isEmpty())
        assertEquals(2, (await { done -> ui.getStations(done, done) } as StationsData).getStations().size)
        assertEquals("FLOWBIRD", (await { done -> ui.getPaymentMeans(done, done) } as TicketingResponseData).getString("paymentSystem"))
    }

    @Test
    fun anOperatorAccountIsLinkedAndItsProfileKept() {
        val customer = signedIn()
        // "M1" is the same value that getCustomerProfile is called with below.
        ui.setUserInfo(customer.customerId, "M1")
        val bike = (await { done -> ui.getServicesByLocation("1", null, done, done) } as ServicesData).services.single()
        // Unlike await, this blocks on get without idling the main looper, so serviceIsLogged must
        // answer without waiting on a main-thread task.
        fun linked() = CompletableFuture<Boolean>().also { ui.serviceIsLogged(bike) { linked -> it.complete(linked) } }.get()
        fun profile() = await { done -> ui.getCustomerProfile("M1", bike.thirdPartyAdapterId!!, "1", done, done, done) }
        assertTrue(profile() is ErrorMsg)

        // Logged in with the credentials of the customer's account at the operator
        backend.openOperatorAccount("1", "max", "Bike-456")
        // The service's values carry the credentials that loginToThirdPartyService sends; they
        // match the operator account opened just above.
        bike.setDataObject("values", TicketingResponseData("""{"login":"max","password":"Bike-456"}"""))
        await { done -> ui.loginToThirdPartyService(bike, done, done) }
        assertTrue(linked())
        val account = (profile() as ProfileData).profile
        assertEquals("Max", account.getParameterValue("firstName"))
        account.setDataObject("values", TicketingResponseData("""{"lastName":"Power"}"""))
        await { done -> ui.updateThirdPartyProfile(account, done, done) }
        // The profile is fetched again, so this checks what the connection now returns, not the
        // local account object that was edited.
        assertEquals("Power", (profile() as ProfileData).profile.getParameterValue("lastName"))

        await { done -> ui.logoutFromThirdPartyService(bike, { done(Unit) }, done) }
        assertFalse(linked())
    }
}
