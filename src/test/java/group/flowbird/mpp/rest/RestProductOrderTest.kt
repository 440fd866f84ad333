/*
 * Orders a parking pass through the cart. It finds the one eligible article, updates the cart
 * quantity twice and then reads the customer's remaining eligibility, which another customer may
 * not read.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.product_order.CartRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class RestProductOrderTest {

    private val backend: BackendServer = startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun passesAreOrderedThroughTheCartWithinTheEligibility() = runBlocking {
        val customer = signUp("gil@example.com", "secret1")
        signAs(customer.login, "secret1")
        // single requires exactly one article to be flagged for parking eligibility.
        val pass = (BaseRepository.safeApiCall { Rest.getArticles("fr") } as HttpResult.Success).data!!.single { it.isParkingEligibility }
        assertEquals("Carte de stationnement", pass.name)

        val carts = CartRepository()
        var cart = (carts.createEmptyCart() as HttpResult.Success).data!!
        // Each update uses the cart returned by the previous one to choose its action, so the
        // second quantity replaces the first: one line of 3, not 5.
        for (quantity in listOf("2", "3")) {
            val article = ProductOrderModel(reference = pass.reference, quantity = quantity)
            cart = (carts.updateCartArticle(cart.id, article, cart.getUpdateAction(pass.reference!!)) as HttpResult.Success).data!!
        }
        val inCart = cart.articles!!.single()
        assertEquals("3", inCart.quantity)
        assertEquals("30.00", inCart.formattedAmount(3))

        val eligibility = BaseRepository.safeApiCall { Rest.getParkingEligibility(customer.login) } as HttpResult.Success
        assertEquals(4, eligibility.data!!.remainingQuantity)
        val other = signUp("hal@example.com", "secret1")
        // The call is still signed as the first customer, so asking for another customer's
        // eligibility is forbidden.
        val forbidden = BaseRepository.safeApiCall { Rest.getParkingEligibility(other.login) } as HttpResult.Error
        assertEquals(403, forbidden.parkeonApiError.errorCode)
    }
}
