/*
 * Drives the transit cart, activation, ticket lists and code rendering against a backend started
 * for each test. Each test first calls cartOf, which signs up a customer, adds a card, fills a
 * basket and loads it into the cart view model. The test then calls view model methods and waits
 * on their observable values with await, since the results arrive through callbacks. Generated QR
 * bitmaps are read back as text by decode, using ZXing. One test moves the backend's clock back so
 * that fresh activations already look old.
 */
package group.flowbird.transit

import android.graphics.Bitmap
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import group.flowbird.easytick.presentationmanager.qrcode.algorithm.MyFareBarcodeAlgorithm
import group.flowbird.easytick.presentationmanager.qrcode.type.MyFareType
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.await
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.viewmodel.AllTicketsTransitViewModel
import group.flowbird.transit.viewmodel.QrCodeViewModel
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel
import kotlinx.coroutines.runBlocking
import lordeno.response.model.Basket
import lordeno.response.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.Base64

/** The rules the transit jobs rest on: basket totals, activation and the content of a ticket's code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransitRulesTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own backend, and
     * tearDown stops it.
     */
    private val backend = startBackend()

    @After
    fun tearDown() = backend.stop()

    /** A signed-in customer with an operator card, and a cart of [codes] (one line each) in the cart view model. */
    private fun cartOf(vararg codes: String): Pair<TransitTicketBuyPassCartViewModel, PaymentMethodModel> {
        // The same password is used for the sign-in and the auth token request below, so all three
        // must match.
        val customer = runBlocking { signUp("tia@example.com", "secret1") }
        signAs(customer.login, "secret1")
        // The card's uid is what distributeBasket charges later.
        val card = runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "BANK_CARD", label = "Visa", data = PaymentMethodData(pspId = "FLOWBIRD"))).body()!! }
        val cart = TransitTicketBuyPassCartViewModel()
        val ui = cart.getProxy()
        var basket: Basket? = null
        ui.retrieveAuthToken(customer.customerId, "1", customer.login, "secret1", {
            // Products are added one at a time. Each add starts in the success callback of the one
            // before, so the basket keeps the order of codes. basket is set only after the last
            // line, or at once when codes is empty.
            cart.createBasket { created ->
                fun add(index: Int, into: Basket) {
                    if (index == codes.size) basket = into
                    else ui.addProductToBasket(into, Product("""{"code":"${codes[index]}"}"""), null, { add(index + 1, it) }, { error("${it.message}") }, { error("${it.message}") })
                }
                add(0, created)
            }
        }, { error("${it.message}") })
        // await waits until the callback chain has stored the basket; then its JSON becomes the
        // cart's product list.
        cart.setListProduct(await { basket }.jsonDataAsString)
        return cart to card
    }

    @Test
    fun cartShowsTheBasketTotalForSeveralLinesAndTheLinePriceForOne() {
        val (cart, _) = cartOf("T1", "D1")
        // With two lines the total is the basket sum, so D1 costs 9.40 − 1.90 = 7.50.
        assertEquals(2, await { cart.ticketsInCart.value })
        assertEquals("9.40", await { cart.totalPrice.value })

        cart.removeProductFromBasket(cart.products.value!!.first { it.code == "D1" })
        // takeIf turns any other count into null, so the stale count of 2 cannot satisfy the wait.
        assertEquals(1, await { cart.ticketsInCart.value?.takeIf { it == 1 } })
        assertEquals("1.90", await { cart.priceOneProduct.value }.price)
    }

    @Test
    fun aSecondActivationIsRefusedAndTheActivatedTicketKeepsItsCode() {
        val (cart, card) = cartOf("T1")
        cart.distributeBasket(card.uid)
        // Waiting for the distribution result makes sure the bought ticket exists before the
        // active list is loaded.
        await { cart.distributeBasket.value }
        val ticket = AllTicketsTransitViewModel().run {
            updateData()
            // single() fails unless exactly one active ticket comes back.
            await { observeActiveTicketsList.value }.single().boughtProduct
        }

        cart.activateProducts(listOf(ticket), 1)
        assertEquals(0, await { cart.observeFinishActivationTicket().value })
        // No ride left: the server refuses, the view model reports one failure
        cart.activateProducts(listOf(ticket), 1)
        assertEquals(1, await { cart.observeFinishActivationTicket().value?.takeIf { it == 1 } })

        // The stored ticket still holds the activated token, which its QR code shows
        val content = ticket.dataBlock!!.dataBlockContent!!
        val proxy = QrCodeViewModel().lordenoProxyForGenerateQrCode
        // Only the last three dot-separated parts are kept: header, payload and signature.
        // token[1] is the base64url payload, parsed below as JSON claims.
        val token = decode(proxy.generateQrCode(content.id, content.operatorId, 300, ErrorCorrectionLevel.M)).split('.').takeLast(3)
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(token[1]))).asJsonObject
        assertEquals("VALIDATED", claims.get("datablockStatus").asString)
        assertEquals("VALIDATED", backend.tickets("tia@example.com").single().get("status").asString)
    }

    @Test
    fun anActivatedTicketMovesToTheExpiredListOnceItsTimeHasPassedOnTheAppsClock() {
        val (cart, card) = cartOf("T1", "D1")
        cart.distributeBasket(card.uid)
        await { cart.distributeBasket.value }
        val tickets = AllTicketsTransitViewModel()
        tickets.updateData()
        val bought = await { tickets.observeActiveTicketsList.value }.map { it.boughtProduct }
        assertEquals(2, bought.size)

        // Both activated 100 minutes ago: the single ticket's 90 minutes are over, the day pass runs on
        backend.setClock(Clock.fixed(Instant.now().minus(Duration.ofMinutes(100)), ZoneOffset.UTC))
        cart.activateProducts(bought, 2)
        assertEquals(0, await { cart.observeFinishActivationTicket().value })
        tickets.updateData()
        val expired = await { tickets.observeAllExpiredTicketsList.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Single ticket"), expired.map { (it as ExpiredProduct).label })
        val active = tickets.observeActiveTicketsList.value!!.single()
        assertEquals("Day pass", active.boughtProduct.dataBlockInfo?.label)
        // The day pass has 1440 − 100 = 1340 minutes left, or 80400 s. The lower bound of 80340 s
        // allows up to a minute to pass while the test runs.
        assertTrue(active.remainingTime in (1440 - 101) * 60..(1440 - 100) * 60)
    }

    @Test
    fun myFareCodeCountsTheSecondsFromItsReferenceDateBeforeTheData() {
        val type = MyFareType("TICKET-42")
        // The offset is 120_500, and the decoded prefix is 120, so the part below a whole second
        // is dropped.
        val bitmap = MyFareBarcodeAlgorithm(type).generateQrCode(type.refDate + 120_500, 300, 300, ErrorCorrectionLevel.M)
        assertEquals("120.TICKET-42", decode(bitmap))
    }

    private fun decode(bitmap: Bitmap): String {
        // The pixels are ARGB and laid out row by row, with the bitmap width as the stride.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        // PURE_BARCODE tells ZXing the image holds only an upright, unskewed code, so no symbol
        // search is needed.
        return QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
