package group.flowbird.transit

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.drawToBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.transit.fragment.PurchaseCategoryFragment
import group.flowbird.transit.fragment.dialog.ConfirmationDialog
import group.flowbird.transit.fragment.viewpager.TransitFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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

    private fun transitTab(): MainActivity {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, USER, PASSWORD)
        // The services prompt after a first sign-in: not now.
        driver.waitFor("the services prompt") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val main = driver.next() as MainActivity
        // A stored card to pay with
        runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "BANK_CARD", label = "Visa", data = PaymentMethodData(pspId = "FLOWBIRD"))) }
        val navigation: CustomBottomNavigationView = driver.waitFor("the bottom navigation") { driver.view(main, "bottom_navigation_view") }
        // The main screen opens on the map first (after its sessions call), then the transit tab is chosen.
        driver.waitFor("the map tab") { main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } }
        driver.screenshot(main, "map")
        navigation.getItemLayoutById(R.id.menu_transit)!!.performClick()
        driver.waitFor("the transit tab") { main.supportFragmentManager.fragments.firstOrNull { it is TransitFragment && it.isVisible } }
        driver.screenshot(main, "transit-tab")
        return main
    }

    @Test
    fun buyATicket() {
        val main = transitTab()
        driver.click(main, "btn_buy_pass")
        clickText(main, "Demo City")
        clickRow(main, "Single ticket")
        driver.screenshot(main, "proposal")
        driver.waitFor("the price") { driver.view<TextView>(main, "btnValidate")?.takeIf { it.text.contains("1.90") } }
        driver.click(main, "btnValidate")
        val products = driver.waitFor("the products again") { main.supportFragmentManager.fragments.lastOrNull() as? PurchaseCategoryFragment }
        driver.screenshot(main, "products")
        products.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.itemBasket, 0)
        driver.idle()
        driver.screenshot(main, "cart")
        driver.waitFor("the card") { driver.view<ViewGroup>(main, "credit_card_container")?.takeIf { it.childCount > 0 && it.getChildAt(0) !is ProgressBar } }
        driver.click(main, "btn_purchase")
        val summary = driver.waitFor("the purchase summary") { main.supportFragmentManager.fragments.firstOrNull { it is ConfirmationDialog }?.view }
        driver.screenshot(main, "paid")
        summary.findViewById<View>(R.id.button_confirm).performClick()
        // Activation after buying: activate now
        driver.waitFor("the activation question") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val row = driver.waitFor("the ticket listed active") { main.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown && it.childCount == 1 } }
        driver.screenshot(main, "activated")
        row.getChildAt(0).findViewById<View>(R.id.card).performClick()
        driver.idle()
        driver.screenshot(main, "details")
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
    }
}
