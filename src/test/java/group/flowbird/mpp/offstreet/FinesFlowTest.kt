/*
 * Tests the fines tab. A fine found by its notice number and plate is paid with a stored card. An
 * unknown number shows the not-found message without opening the payment screen. The file also
 * defines helpers used across the package's flow tests. openTab taps a bottom-navigation item.
 * visible walks visible fragments and their visible children, each parent before its children, and
 * returns the first of the asked type, so a hidden parent's children are never searched.
 */
package group.flowbird.mpp.offstreet

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.more.FineSearchFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.views.CustomBottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 14: the fines tab finds a fine by its number and plate, and pays it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FinesFlowTest {

    private val driver = AppDriver()

    @Before
    fun start() = driver.startBackend()

    @After
    fun close() = driver.close()

    @Test
    fun fineFoundByNumberAndPlateIsPaid() {
        val main = driver.signedInCustomer(USER)
        // The card is added after sign-in through whatever Rest.authInterceptor the app has set,
        // not through asCustomer.
        runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", label = "Visa")) }
        driver.openTab(main, R.id.fine_search)
        driver.waitFor("the fines tab") { main.visible<FineSearchFragment>() }
        // Typing waits until the city field reads Springfield.
        driver.waitFor("the city's prefix") { driver.view<TextView>(main, "cityPickInputField")?.takeIf { it.text.toString() == "Springfield" } }
        driver.type(main, "fpsNumberTextInputField", "27053000000001 260 105 123 456")
        // The plate is typed lower-case and with dashes, yet the search still finds the fine.
        driver.type(main, "vehicleTextInputField", "ab-123-cd")
        driver.screenshot(main, "fine-search")
        driver.click(main, "floatingBottomButton")
        driver.waitFor("the fine's payment") { main.visible<FinePaymentFragment>() }
        // The card row is awaited until its name ends with the stored card's label.
        driver.waitFor("the stored card") { driver.view<TextView>(main, "tv_card_name")?.takeIf { it.text.endsWith("Visa") } }
        assertEquals("$35.00", driver.view<TextView>(main, "paidAmountTextView")!!.text.toString())
        driver.screenshot(main, "fine-payment")
        // the notice number shows both its lines
        val notice = ArrayList<View>().also { main.visible<FinePaymentFragment>()!!.requireView().findViewsWithText(it, "27053000000001", View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        // One pair comparison checks both at once: two lines, and a view height equal to the text
        // layout's height.
        assertEquals(2 to notice.layout.height, notice.lineCount to notice.height)
        // the payment conditions end above the card row
        val conditions = driver.view<View>(main, "acceptTextView")!!
        // The conditions' bottom is shifted by its parent's top before being compared with the
        // container's top.
        assertTrue((conditions.parent as View).top + conditions.bottom <= driver.view<View>(main, "payment_method_container")!!.top)
        driver.check(main, "rulesAgreeCheckBox")
        driver.touch(main, driver.view<View>(main, "btn_purchase")!!)
        // next() returns the activity the purchase starts.
        val confirmation = driver.next()
        driver.screenshot(confirmation, "fine-paid")
        assertEquals("$35.00", driver.view<TextView>(confirmation, "paid_amount_value")!!.takeIf { it.isShown }?.text.toString())
        // The backend now reports fine F1001 as paid.
        assertEquals("paid", runBlocking { Rest.getFineResponse("F1001").body()!!.status })
    }

    @Test
    fun unknownFineShowsTheMessage() {
        val main = driver.signedInCustomer(USER)
        driver.openTab(main, R.id.fine_search)
        driver.waitFor("the fines tab") { main.visible<FineSearchFragment>() }
        driver.waitFor("the city's prefix") { driver.view<TextView>(main, "cityPickInputField")?.takeIf { it.text.toString() == "Springfield" } }
        driver.type(main, "fpsNumberTextInputField", "27053000000001 999 999 999 999")
        driver.type(main, "vehicleTextInputField", "AB123CD")
        driver.click(main, "floatingBottomButton")
        // Waits until a shown dialog's text is available.
        val message = driver.waitFor("the message") { driver.shownDialogText() }
        assertEquals(main.getTranslatedString(R.string.error_wording_identifier_not_found), message)
        // No payment screen opens for an unknown fine.
        assertNull(main.visible<FinePaymentFragment>())
    }

    private companion object {
        const val USER = "fined@example.com"
    }
}

/** Taps the bottom navigation's item [itemId]. */
internal fun AppDriver.openTab(main: MainActivity, itemId: Int) {
    // The bar is looked up by id on every poll until the activity has it.
    val bar = waitFor("the bottom navigation") { main.findViewById<CustomBottomNavigationView>(R.id.bottom_navigation_view) }
    // The item is found by its menu id. The resource entry name only labels the wait.
    val item: View = waitFor("tab ${main.resources.getResourceEntryName(itemId)}") { bar.getItemLayoutById(itemId) }
    item.performClick()
    // idle() lets the tab's fragment transaction run before the caller looks for its fragment.
    idle()
}

/** The shown fragment of type T, among the screen's fragments and theirs. */
internal inline fun <reified T> MainActivity.visible(): T? = shown(supportFragmentManager.fragments).firstOrNull { it is T } as T?

internal fun shown(fragments: List<Fragment>): List<Fragment> =
    fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
