/*
 * Drives the transit view models on Robolectric against a backend that is started for each test
 * and stopped after it. The first test covers the purchase screen: its city, its product list,
 * filtering by category, and the basket it keeps. The second test covers a paid basket whose
 * ticket the tickets screen then lists as active. That test chains sign-in, basket creation and
 * product adding through callbacks, starting each step in the success callback of the one before.
 * Any error callback fails the test by throwing.
 */
package group.flowbird.transit.viewmodel

import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.await
import kotlinx.coroutines.runBlocking
import lordeno.response.model.Basket
import lordeno.response.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransitViewModelsTest {

    /**
     * This runs once per test, because JUnit makes a new instance of the class for each test
     * method; tearDown stops it.
     */
    private val backend = startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun purchaseScreenOffersTheProductsOfTheOnlyCityByCategoryInAKeptBasket() {
        val purchase = PurchaseCategoryViewModel()
        purchase.initCity(null, false)
        assertEquals("demo-city", await { purchase.cityIsChosenLiveData.value })
        purchase.checkCreateBasketFeature(isBasketEnabled = true)
        // assertEquals on lists compares order as well as codes, so the products must arrive in
        // exactly this sequence.
        assertEquals(listOf("T1", "T10", "D1", "B1"), await { purchase.getProducts.value }.map { it.code })
        // The basket was made for the media issued to this device, which is kept.
        assertNotNull(purchase.preferences.mediaId)
        purchase.changedSelectedCategory(purchase.getCategories.value!!.first.first { it.name == "pass" })
        // takeIf gives null while the list still holds more than one product, so only the narrowed
        // list is taken.
        assertEquals(listOf("D1"), await { purchase.getProducts.value?.takeIf { it.size == 1 } }.map { it.code })

        // The basket made for the purchase is kept: the next screen finds the same one.
        val baskets = mutableListOf<String?>()
        purchase.getBasketFromDB { baskets += it.id }
        CreateBasketViewModel().getBasketFromDB { baskets += it.id }
        // Both lookups answer through callbacks; takeIf gives null until both ids have been added
        // to the list.
        val (kept, found) = await { baskets.takeIf { it.size == 2 } }
        assertEquals(kept, found)
    }

    @Test
    fun paidCartDeliversATicketThatTheTicketsScreenShowsActive() {
        val customer = runBlocking { signUp("tia@example.com", "secret1") }
        signAs(customer.login, "secret1")
        val card = runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "BANK_CARD", label = "Visa")).body()!! }
        val cart = TransitTicketBuyPassCartViewModel()
        val ui = cart.getProxy()
        // Signed in to the operator's ticketing, then a single ticket put in a new basket, as the earlier screens do.
        var basket: Basket? = null
        ui.retrieveAuthToken(customer.customerId, "1", customer.login, "secret1", {
            cart.createBasket { created ->
                ui.addProductToBasket(created, Product("""{"code":"T1"}"""), null, { basket = it }, { error("${it.message}") }, { error("${it.message}") })
            }
        }, { error("${it.message}") })
        // By this point the nested callbacks above have filled basket. Its JSON becomes the cart's
        // product list before the cart is distributed.
        cart.setListProduct(await { basket }.jsonDataAsString)

        cart.distributeBasket(card.uid)
        assertEquals(1, await { cart.distributeBasket.value }.size)
        val tickets = AllTicketsTransitViewModel()
        tickets.updateData()
        assertEquals(1, await { tickets.observeActiveTicketsList.value }.size)
    }
}
