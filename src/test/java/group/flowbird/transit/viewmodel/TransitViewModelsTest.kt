package group.flowbird.transit.viewmodel

import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransitViewModelsTest {

    private val backend = startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun purchaseScreenOffersTheProductsOfTheOnlyCityByCategoryInAKeptBasket() {
        val purchase = PurchaseCategoryViewModel()
        purchase.initCity(null, false)
        assertEquals("demo-city", await { purchase.cityIsChosenLiveData.value })
        purchase.checkCreateBasketFeature(isBasketEnabled = true)
        assertEquals(listOf("T1", "T10", "D1"), await { purchase.getProducts.value }.map { it.code })
        // The basket was made for the media issued to this device, which is kept.
        assertNotNull(purchase.preferences.mediaId)
        purchase.changedSelectedCategory(purchase.getCategories.value!!.first.first { it.name == "pass" })
        assertEquals(listOf("D1"), await { purchase.getProducts.value?.takeIf { it.size == 1 } }.map { it.code })

        // The basket made for the purchase is kept: the next screen finds the same one.
        val baskets = mutableListOf<String?>()
        purchase.getBasketFromDB { baskets += it.id }
        CreateBasketViewModel().getBasketFromDB { baskets += it.id }
        val (kept, found) = await { baskets.takeIf { it.size == 2 } }
        assertEquals(kept, found)
    }
}
