/*
 * Tests the pass cart of ParkingEligibilityViewModel against the backend from startBackend. After
 * the articles load, editing can only increase. Raising the quantity stops at the four passes
 * left, after which only a decrease is allowed, and the cart lists PASS with 4. Lowering it to
 * zero and calling updateQuantityAsync empties the repository's cart and clears quantityChanged.
 */
package group.flowbird.mpp.viewModel.product_order

import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel.EditingAvailability
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductOrderViewModelsTest {

    private val backend = startBackend()
    private val screen = Screen()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun passesUpToTheRemainingEligibilityArePutInTheCartAndTakenOut() {
        screen.signedIn("pat@example.com")
        val passes = screen.viewModel<ParkingEligibilityViewModel>()
        passes.getArticles("en")
        // takeIf skips NONE, so await waits for the availability set once the articles have
        // loaded.
        assertEquals(EditingAvailability.INCREASE_ONLY, await { passes.editingAvailability.value?.takeIf { it != EditingAvailability.NONE } })

        // The stand-in leaves 4 passes to this customer: a fifth is not offered.
        repeat(5) { passes.increaseQuantity() }
        // The fifth increase is ignored at the cap, so five calls leave 4; read without await.
        assertEquals(4, passes.tmpQuantity.value)
        assertEquals(EditingAvailability.DECREASE_ONLY, passes.editingAvailability.value)
        passes.getProductOrderList("en")
        assertEquals(listOf("PASS" to "4"), await { passes.cartData.value }.articles!!.map { it.reference to it.quantity })

        repeat(4) { passes.decreaseQuantity() }
        passes.updateQuantityAsync()
        await { screen.accountRepository.currentCart?.articles?.takeIf { it.isEmpty() } }
        assertEquals(false, passes.quantityChanged.value)
    }
}
