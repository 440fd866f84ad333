package group.flowbird.transit

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.PointF
import android.content.pm.PackageManager
import android.hardware.Camera
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.drawToBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AlertDialog
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.viewModel.await
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.transit.customview.ParameterView
import group.flowbird.transit.fragment.PurchaseCategoryFragment
import group.flowbird.transit.fragment.dialog.ConfirmationDialog
import group.flowbird.transit.fragment.AuthorizationServiceFragment
import group.flowbird.transit.fragment.services.RegistrationServiceFragment
import group.flowbird.transit.fragment.services.ServiceSuccessLoginFragment
import group.flowbird.transit.fragment.details.ExpiredDetailsTicketFragment
import group.flowbird.transit.fragment.details.UnlockActiveDetailsTicketFragment
import group.flowbird.transit.fragment.scanner.TransitQrScannerAreaView
import group.flowbird.transit.fragment.services.ServicesFragment
import group.flowbird.transit.fragment.viewpager.TransitFragment
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel
import kotlinx.coroutines.runBlocking
import lordeno.response.model.Basket
import lordeno.response.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.net.HttpURLConnection
import java.net.URL
import java.time.Clock
import java.time.Duration
import java.util.Base64
import org.robolectric.annotation.GraphicsMode

/** The transit jobs through the app's own screens, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransitFlowTest {

    private val driver = AppDriver()

    @Before
    fun signedUp() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
    }

    @After
    fun close() = driver.close()

    /** From the launcher through sign-in to the main screen; [linkServices] answers the services prompt. */
    private fun signIn(linkServices: Boolean): MainActivity {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, USER, PASSWORD)
        if (linkServices) driver.waitFor("the services prompt") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return driver.next() as MainActivity
    }

    /** The transit tab after sign-in; [beforeTab] runs with the stored card before the tab loads the tickets. */
    private fun transitTab(beforeTab: (PaymentMethodModel) -> Unit = {}): MainActivity {
        val main = signIn(linkServices = false)
        // A stored card of the operator's payment system to pay with
        val card = runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "BANK_CARD", label = "Visa", data = PaymentMethodData(pspId = "FLOWBIRD"))).body()!! }
        beforeTab(card)
        val navigation: CustomBottomNavigationView = driver.waitFor("the bottom navigation") { driver.view(main, "bottom_navigation_view") }
        // The main screen opens on the map first (after its sessions call), then the transit tab is chosen.
        driver.waitFor("the map tab") { main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } }
        navigation.getItemLayoutById(R.id.menu_transit)!!.performClick()
        driver.waitFor("the transit tab") { main.supportFragmentManager.fragments.firstOrNull { it is TransitFragment && it.isVisible } }
        driver.screenshot(main, "transit-tab")
        return main
    }

    /** Buys a single ticket through categories, proposal, basket and cart, activates it, and gives its row in the active list. */
    private fun buyAndActivate(main: MainActivity, shoot: Boolean): View {
        fun shot(label: String) = if (shoot) driver.screenshot(main, label) else Unit
        val summary = buy(main, shoot)
        shot("paid")
        summary.findViewById<View>(R.id.button_confirm).performClick()
        // Activation after buying: activate now
        driver.waitFor("the activation question") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = driver.waitFor("the ticket listed active") { main.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown && it.childCount == 1 } }
        shot("activated")
        return list.getChildAt(0)
    }

    /** Buys three single tickets through categories, proposal, basket and cart; gives the purchase summary. */
    private fun buy(main: MainActivity, shoot: Boolean): View {
        fun shot(label: String) = if (shoot) driver.screenshot(main, label) else Unit
        driver.click(main, "btn_buy_pass")
        clickText(main, "Demo City")
        clickRow(main, "Single ticket")
        // The catalogue's price shows at once; the progress closes once the app holds the stand-in's price
        driver.waitFor("the price") { driver.view<TextView>(main, "btnValidate")?.takeIf { it.text.contains("1.90") && driver.shownDialog() == null } }
        // Three tickets: the quantity raised twice from 1, the second time once the app holds the price of two
        for ((count, price) in listOf("two" to "3.80", "three" to "5.70")) {
            driver.waitFor("the quantity's plus") { driver.view<View>(main, "btnIncreaseNumber")?.takeIf { it.isEnabled } }.performClick()
            driver.waitFor("the price of $count") { driver.view<TextView>(main, "btnValidate")?.takeIf { it.text.contains(price) } }
        }
        shot("proposal")
        driver.click(main, "btnValidate")
        val products = driver.waitFor("the products again") { main.supportFragmentManager.fragments.lastOrNull() as? PurchaseCategoryFragment }
        shot("products")
        products.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.itemBasket, 0)
        driver.waitFor("the card") { driver.view<ViewGroup>(main, "credit_card_container")?.takeIf { it.childCount > 0 && it.getChildAt(0) !is ProgressBar } }
        shot("cart")
        driver.click(main, "btn_purchase")
        return driver.waitFor("the purchase summary") { main.supportFragmentManager.fragments.firstOrNull { it is ConfirmationDialog }?.view }
    }

    /** A rotation while the purchase summary shows: the screen comes back with the summary shown once (the one restored without its listener closes). */
    @Test
    fun purchaseSummaryOutlivesARotation() {
        val main = transitTab()
        buy(main, shoot = false)
        main.recreate()
        driver.idle()
        val summary = driver.waitFor("the summary again") { driver.shownDialog()?.takeIf { it.findViewById<View>(R.id.button_confirm) != null } }
        val rotated = generateSequence(summary.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<MainActivity>().first()
        assertEquals(1, rotated.supportFragmentManager.fragments.count { it is ConfirmationDialog })
    }

    /** Jobs 26 and 28 in one flow: the ticket bought from the basket is delivered, activated, detailed, and its QR code carries its token. */
    @Test
    fun ticketBoughtFromTheBasketIsActivatedDetailedAndShownAsItsQrCode() {
        val main = transitTab()
        val row = buyAndActivate(main, shoot = true)
        assertEquals("Single ticket", row.findViewById<TextView>(R.id.ticket_title).text.toString())
        val ticket = driver.backend.tickets(USER).single()
        assertEquals("VALIDATED", ticket.get("status").asString)
        assertEquals("5.70", ticket.get("price").asString)
        assertEquals(2, ticket.get("rides").asInt)

        row.findViewById<View>(R.id.card).performClick()
        driver.idle()
        driver.screenshot(main, "details")
        assertEquals("Single ticket", driver.view<TextView>(main, "transitTicketLabel")!!.text.toString())
        assertEquals("2", driver.view<TextView>(main, "additional_info_first")?.text?.toString())

        driver.click(main, "enlargeHideQrBarCode")
        val qr = driver.waitFor("the QR code") { driver.view<ImageView>(main, "qrImage")?.drawable as? BitmapDrawable }
        driver.screenshot(main, "qr-code")
        // "<security type>.<reference date>.<token>": the token is the ticket's signed data block
        val token = decodeQr(qr.bitmap).split('.').takeLast(3)
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(token[1]))).asJsonObject
        assertEquals(ticket.get("id").asString, claims.getAsJsonObject("datablockData").get("qr_code").asString)
        assertEquals("VALIDATED", claims.get("datablockStatus").asString)
    }

    /** Job 27: an operator account linked from the sign-in's services prompt, its page opened, then unlinked. */
    @Test
    fun operatorAccountIsLinkedFromTheServicesAndUnlinked() {
        driver.backend.openOperatorAccount("1", OPERATOR_LOGIN, OPERATOR_PASSWORD)
        val main = signIn(linkServices = true)
        driver.waitFor("the services") { main.supportFragmentManager.fragments.firstOrNull { it is ServicesFragment && it.isVisible } }
        clickRow(main, "Bike sharing")
        driver.screenshot(main, "service")
        driver.click(main, "transit_third_party_login_button")
        driver.waitFor("the operator login") { main.supportFragmentManager.fragments.lastOrNull() as? AuthorizationServiceFragment }
        // The account's credentials typed in the login form: a wrong password is refused, the right one links
        typeParameter(main, "Login", OPERATOR_LOGIN)
        for (password in listOf("Wrong-123", OPERATOR_PASSWORD)) {
            typeParameter(main, "Password", password)
            driver.screenshot(main, "authorization")
            driver.waitFor("the login button") { driver.view<View>(main, "transitThirdPartyLoginButton")?.takeIf { it.isShown && it.isEnabled } }.performClick()
            driver.idle()
            if (password != OPERATOR_PASSWORD) {
                driver.screenshot(main, "refused")
                driver.waitFor("the refusal") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                assertFalse(driver.backend.isLinked(USER, "1"))
            }
        }
        driver.waitFor("the linked account") { main.supportFragmentManager.fragments.lastOrNull() as? ServiceSuccessLoginFragment }
        driver.screenshot(main, "linked")
        assertTrue(driver.backend.isLinked(USER, "1"))

        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        // The linked account's page: the customer's profile at the operator, which may be edited
        driver.waitFor("the account's link") { driver.view<View>(main, "your_account")?.takeIf { it.isShown } }.performClick()
        driver.waitFor("the account's profile") { driver.view<TextView>(main, "transitThirdPartyTitle")?.takeIf { it.isShown && it.text.endsWith("Bike sharing") } }
        driver.screenshot(main, "operator-account")
        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        driver.waitFor("the log-out button") { driver.view<View>(main, "transit_third_party_logout_button")?.takeIf { it.isShown } }.performClick()
        driver.waitFor("the log-out question") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.waitFor("the account unlinked") { (!driver.backend.isLinked(USER, "1")).takeIf { it } }
        driver.waitFor("the log-in button again") { driver.view<View>(main, "transit_third_party_login_button")?.takeIf { it.isShown } }
        driver.screenshot(main, "unlinked")
    }

    /** Job 27, operator registration: a bike ride needs a bike-sharing account, which the customer registers to from its login screen. */
    @Test
    fun bikeRideAsksForAnOperatorAccountThatTheCustomerRegisters() {
        val main = transitTab()
        driver.click(main, "btn_buy_pass")
        clickText(main, "Demo City")
        clickRow(main, "Bike ride")
        driver.waitFor("the operator's login") { main.supportFragmentManager.fragments.lastOrNull() as? AuthorizationServiceFragment }
        val register = driver.waitFor("the register button") { driver.view<View>(main, "transitThirdPartyRegisterButton")?.takeIf { it.isShown } }
        driver.screenshot(main, "operator-login")
        register.performClick()
        driver.idle()
        driver.waitFor("the registration") { main.supportFragmentManager.fragments.lastOrNull() as? RegistrationServiceFragment }
        typeParameter(main, "Login", OPERATOR_LOGIN)
        typeParameter(main, "Password", OPERATOR_PASSWORD)
        driver.screenshot(main, "registration")
        driver.waitFor("the registration's button") { driver.view<View>(main, "transitThirdPartyButton")?.takeIf { it.isEnabled } }.performClick()
        // Registered: the purchase goes on with the ride
        driver.waitFor("the ride's price") { driver.view<TextView>(main, "btnValidate")?.takeIf { it.text.contains("2.50") } }
        driver.screenshot(main, "registered")
        assertTrue(driver.backend.isLinked(USER, "1"))
    }

    /**
     * A ticket of [code] bought with [card] and activated [activatedAgo] before now (on the stand-in's
     * clock) by the app's own ticketing, as the purchase flow does (whose screens the first test takes).
     */
    private fun boughtAndActivated(card: PaymentMethodModel, code: String, activatedAgo: Duration = Duration.ZERO) {
        val cart = TransitTicketBuyPassCartViewModel()
        var basket: Basket? = null
        cart.createBasket { created ->
            cart.getProxy().addProductToBasket(created, Product("""{"code":"$code"}"""), null, { basket = it }, { error("${it.message}") }, { error("${it.message}") })
        }
        cart.setListProduct(await { basket }.jsonDataAsString)
        cart.distributeBasket(card.uid)
        await { cart.distributeBasket.value }
        cart.showConfirmationToActivate()
        driver.backend.setClock(Clock.offset(Clock.systemUTC(), activatedAgo.negated()))
        cart.activateProducts(await { cart.observeShowConfirmationToActivate().value }, 1)
        assertEquals(0, await { cart.observeFinishActivationTicket().value })
        driver.backend.setClock(Clock.systemUTC())
    }

    /** Job 26, expired tickets: a single ticket activated 100 minutes ago has ended on the app's clock (90 minutes). */
    @Test
    fun ticketEndedOnTheAppsClockIsListedExpiredAndDetailed() {
        val main = transitTab { boughtAndActivated(it, "T1", activatedAgo = Duration.ofMinutes(100)) }
        textViews(main.window.decorView).first { it.text.toString() == "Expired" }.let { it.parent as View }.performClick()
        driver.idle()
        val row = driver.waitFor("the expired ticket") {
            textViews(main.window.decorView).firstOrNull { it.text.toString() == "Single ticket" && it.isShown }
                ?.let { generateSequence(it as View) { v -> v.parent as? View }.firstOrNull { v -> v.parent is RecyclerView } }
        }
        driver.screenshot(main, "expired")
        row.findViewById<View>(R.id.ticket_group).performClick()
        driver.waitFor("the expired ticket's details") { main.supportFragmentManager.fragments.lastOrNull() as? ExpiredDetailsTicketFragment }
        driver.screenshot(main, "expired-details")
        assertEquals("Single ticket", driver.view<TextView>(main, "transitTicketLabel")!!.text.toString())
        val end = driver.backend.tickets(USER).single().get("endDate").asString
        assertEquals(formatDetailsDate(end, main), driver.view<TextView>(main, "endDateTv")!!.text.toString())
    }

    /** Job 28, bike/station scanner: a bike ride paid on the operator's page and activated unlocks the station whose QR code is scanned. */
    @Test
    fun bikeRideUnlocksTheStationOfTheScannedCode() {
        val main = transitTab { linkedAtTheOperator() }
        driver.click(main, "btn_buy_pass")
        clickText(main, "Demo City")
        clickRow(main, "Bike ride")
        driver.waitFor("the ride's price") { driver.view<TextView>(main, "btnValidate")?.takeIf { it.text.contains("2.50") } }
        driver.click(main, "btnValidate")
        val products = driver.waitFor("the products again") { main.supportFragmentManager.fragments.lastOrNull() as? PurchaseCategoryFragment }
        products.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.itemBasket, 0)
        driver.waitFor("the operator's account") { driver.view<ViewGroup>(main, "credit_card_container")?.takeIf { it.childCount > 0 && it.getChildAt(0) !is ProgressBar } }
        payOnTheOperatorsPage(main).findViewById<View>(R.id.button_confirm).performClick()
        driver.waitFor("the activation question") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val row = driver.waitFor("the bike ride listed active") { main.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown && it.childCount == 1 } }.getChildAt(0)
        // The device's back camera
        shadowOf(driver.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA)
        row.findViewById<View>(R.id.enlarge_qr_button).performClick()
        val request = driver.nextIntent()
        val scanner = driver.start(request)
        driver.screenshot(scanner, "scanner")
        // The camera is a device: the reader hands its listener the decoded text and the code's corners, here inside the frame
        val reader = driver.view<QRCodeReaderView>(scanner, "transit_qr_scanner_view")!!
        val area = driver.view<TransitQrScannerAreaView>(scanner, "transit_qr_scan_area")!!
        val listener = QRCodeReaderView::class.java.getDeclaredField("mOnQRCodeReadListener").apply { isAccessible = true }.get(reader) as QRCodeReaderView.OnQRCodeReadListener
        listener.onQRCodeRead("S1", arrayOf(PointF(area.width * 0.4f, area.height * 0.4f), PointF(area.width * 0.6f, area.height * 0.6f)))
        driver.idle()
        driver.screenshot(scanner, "scanned")
        driver.waitFor("the unlock question") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.returnResult(scanner, main, request)
        driver.waitFor("the ride's details") { main.supportFragmentManager.fragments.lastOrNull() as? UnlockActiveDetailsTicketFragment }
        driver.screenshot(main, "unlocked")
        assertEquals("S1", driver.backend.tickets(USER).single().get("unlockedStation").asString)
    }

    /**
     * Job 27, the operator card page, with job 26's cart of several products: a customer with an account at the
     * operator puts a day pass and a single ticket in the basket and pays them on the operator's page.
     */
    @Test
    fun cartOfAPassAndATicketIsPaidOnTheOperatorsPage() {
        val main = transitTab { linkedAtTheOperator() }
        driver.click(main, "btn_buy_pass")
        clickText(main, "Demo City")
        for ((product, price) in listOf("Day pass" to "7.50", "Single ticket" to "1.90")) {
            clickRow(main, product)
            driver.waitFor("the price") { driver.view<TextView>(main, "btnValidate")?.takeIf { it.text.contains(price) } }
            driver.click(main, "btnValidate")
            driver.waitFor("the products again") { main.supportFragmentManager.fragments.lastOrNull() as? PurchaseCategoryFragment }
        }
        val products = main.supportFragmentManager.fragments.last() as PurchaseCategoryFragment
        products.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.itemBasket, 0)
        driver.waitFor("the operator's account") { driver.view<ViewGroup>(main, "credit_card_container")?.takeIf { it.childCount > 0 && it.getChildAt(0) !is ProgressBar } }
        driver.waitFor("the basket's total") { driver.view<TextView>(main, "ticket_total_price")?.takeIf { it.text.contains("9.40") } }
        driver.screenshot(main, "operator-cart")
        payOnTheOperatorsPage(main)
        driver.screenshot(main, "operator-paid")
        assertEquals(listOf("Day pass", "Single ticket"), driver.backend.tickets(USER).map { it.get("label").asString })
    }

    /** The customer's account at the bike-sharing operator, linked as its login screen does. */
    private fun linkedAtTheOperator() {
        driver.backend.openOperatorAccount("1", OPERATOR_LOGIN, OPERATOR_PASSWORD)
        var linked: Product? = null
        val service = """{"code":"BIKE","operatorId":"1","values":{"login":"$OPERATOR_LOGIN","password":"$OPERATOR_PASSWORD"}}"""
        TransitTicketBuyPassCartViewModel().getProxy().loginToThirdPartyService(Product(service), { linked = it }, { error("${it.message}") })
        assertEquals("BIKE", await { linked }.code)
    }

    /** Pays the basket shown in the cart on the operator's page; gives the purchase summary. */
    private fun payOnTheOperatorsPage(main: MainActivity): View {
        driver.click(main, "btn_purchase")
        val request = driver.nextIntent()
        val page = driver.start(request)
        driver.screenshot(page, "operator-page")
        // The web view loads no page here: the page it posts is paid as the customer would, and its return handed to the client
        val web = driver.view<WebView>(page, "transit_credit_card_webview")!!
        val paid = post(request.getStringExtra("url")!!, request.getStringExtra("redirection_data")!!).let { (html, _) ->
            post(Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1], "").second!!
        }
        shadowOf(web).webViewClient.onPageStarted(web, paid, null)
        driver.returnResult(page, main, request)
        return driver.waitFor("the purchase summary") { main.supportFragmentManager.fragments.firstOrNull { it is ConfirmationDialog }?.view }
    }

    /** Posts a form body; gives the page and the address it redirects to. */
    private fun post(url: String, body: String): Pair<String, String?> {
        val c = URL(url).openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) } to c.getHeaderField("Location")
    }

    private fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** Types [text] into the parameter labelled [label], on the text screen that its row opens. */
    private fun typeParameter(main: MainActivity, label: String, text: String) {
        // The last one drawn: a screen opened over another holds its views after the other's
        driver.waitFor("the field \"$label\"") { textViews(main.window.decorView).lastOrNull { it.text.toString() == label && it.isShown } }
            .let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.parent is ParameterView } }.performClick()
        driver.idle()
        driver.waitFor("the text field") { driver.view<EditText>(main, "input_text_param")?.takeIf { it.isShown } }.setText(text)
        driver.screenshot(main, "typed")
        driver.click(main, "btnConfirm")
        driver.idle()
    }

    /** Taps the list row that shows [text]. */
    private fun clickRow(activity: Activity, text: String) {
        val row = driver.waitFor("the row \"$text\"") {
            textViews(activity.window.decorView).firstOrNull { it.text.toString() == text && it.isShown }
                ?.let { generateSequence(it as View) { v -> v.parent as? View }.firstOrNull { v -> v.parent is RecyclerView } }
        }
        row.performClick()
        driver.idle()
    }

    private fun textViews(view: View): Sequence<TextView> = when (view) {
        is TextView -> sequenceOf(view)
        is ViewGroup -> (0 until view.childCount).asSequence().flatMap { textViews(view.getChildAt(it)) }
        else -> emptySequence()
    }

    /** Taps the Compose element that shows [text]. */
    private fun clickText(activity: Activity, text: String) {
        val node = driver.waitFor("\"$text\" on screen") {
            // Compose lays its lists out on the next frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // and draws them when the window is drawn
            activity.window.decorView.drawToBitmap()
            composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true && it.config.contains(SemanticsActions.OnClick) }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    private fun composeRoots(view: View): Sequence<ViewRootForTest> = when (view) {
        is ViewRootForTest -> sequenceOf(view)
        is ViewGroup -> (0 until view.childCount).asSequence().flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptySequence()
    }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }

    private companion object {
        const val USER = "rider@example.com"
        const val PASSWORD = "Secret-123"
        const val OPERATOR_LOGIN = "rider42"
        const val OPERATOR_PASSWORD = "Bike-456"
    }
}
