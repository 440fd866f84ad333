/*
 * Drives the app under Robolectric from sign-in through its payment screens, using AppDriver to
 * launch activities, wait for views, tap, type and take screenshots. A backend is started before
 * each test. Each test checks both what the views show and what the backend stores, which it reads
 * back through Rest. Some pages would normally load in a web view: the card provider's form, the
 * card check and the bank's page. The test fetches these over HTTP with post and submit and fills
 * in their forms, then hands the redirect target to the web view's client so that the app reacts
 * as if the browser had gone there. Rows, menus and texts are found by walking view trees inside
 * driver.waitFor, which retries until a view shows.
 */
package group.flowbird.mpp.payment

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardFragment
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import group.flowbird.mpp.fragments.epurse.OperationTypeDialog
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.OrganizationModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode

/** Payment methods, e-purse, direct debit and invoices, each from the launcher through the app's own views. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentFlowTest {

    private val driver = AppDriver()
    /**
     * Set by accountTab, so every test calls accountTab, openEPurse or businessAccountTab before
     * it touches main.
     */
    private lateinit var main: MainActivity
    /** The account's payment methods screen that opened the e-purse. */
    private lateinit var methods: Activity

    /**
     * Every test starts with the backend up and USER signed up; the direct debit and business
     * tests then create their own customers as well.
     */
    @Before
    fun signedUp() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
    }

    @After
    fun close() = driver.close()

    @Test
    fun paymentMethods() {
        accountTab()
        clickText(main, main.getTranslatedString(R.string.payment_methods_account))
        val methods = driver.next()
        driver.screenshot(methods, "payment-methods")

        // addCard returns the card screen and the request that started it; returnResult delivers
        // that screen's result back to the methods list.
        val (visa, visaRequest) = addCard(methods, "4111 1111 1111 1111", "accept")
        driver.returnResult(visa, methods, visaRequest)
        row(methods, "1111")

        val (refused, _) = addCard(methods, "5555 5555 5555 4444", "refuse")
        // A card refused at the check leaves the app showing payment_means_disabled, and the
        // backend still holds only the first card's masked number.
        assertEquals(refused.getString(R.string.payment_means_disabled), driver.waitFor("the refusal") { driver.shownDialogText() })
        assertEquals(listOf("XXXXXXXXXXXX1111"), stored().map { it.data.maskedPANNumber })
        // The refused screen returns no result, so the test closes it itself.
        refused.finish()

        val (master, masterRequest) = addCard(methods, "5555 5555 5555 4444", "accept")
        driver.returnResult(master, methods, masterRequest)
        // The default is checked at the backend first: exactly one default, and it ends in 4444.
        menu(methods, "4444", R.id.payment_option_menu_set_default_id)
        driver.waitFor("the new default") { stored().singleOrNull { it.isDefault }?.takeIf { it.data.maskedPANNumber!!.endsWith("4444") } }
        driver.waitFor("the default marker on the new default") { row(methods, "4444").findViewById<View>(R.id.card_default_icon).takeIf { it.isShown } }
        // The marker must move, so the first card's row no longer shows it.
        assertTrue(!row(methods, "1111").findViewById<View>(R.id.card_default_icon).isShown)
        driver.screenshot(methods, "cards")

        menu(methods, "1111", R.id.payment_option_menu_delete_id)
        // button1 is the dialog's positive button, which confirms the deletion.
        driver.shownDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        driver.waitFor("the deleted card") { stored().takeIf { it.size == 1 } }
        driver.waitFor("the deletion in the app") { driver.shownDialog()?.takeIf { driver.shownDialogText() == main.getTranslatedString(R.string.payment_success_message) } }

        menu(methods, "4444", R.id.payment_option_menu_edit_id)
        val editRequest = driver.nextIntent()
        // The edit screen is started from the intent that the menu's edit item fired, and the card
        // page must be submitted again after the new label is typed.
        val edit = driver.start(editRequest) as FragmentActivity
        driver.type(edit, "labelInputField", "Travel card")
        submitCardPage(edit, "5555 5555 5555 4444")
        driver.returnResult(edit, methods, editRequest)
        driver.waitFor("the renamed card") { stored().single().label.takeIf { it == "Travel card" } }
        methods.finish()
        // Reopening the list fetches it again, so the row labelled "Travel card" comes from the
        // renamed card at the backend.
        clickText(main, main.getTranslatedString(R.string.payment_methods_account))
        val reopened = driver.next()
        row(reopened, "Travel card")
        driver.screenshot(reopened, "renamed")
    }

    @Test
    fun cardNumberThatTheProviderPageRefusesShowsTheCardErrorAndStoresNothing() {
        accountTab()
        clickText(main, main.getTranslatedString(R.string.payment_methods_account))
        val methods = driver.next()
        driver.click(methods, "floatingButton")
        // The bank card entry is looked for only inside the top fragment's view, the type list
        // that the floating button opened.
        clickText(methods, methods.getString(R.string.payment_bank_card), top(methods).requireView())
        val card = driver.next() as FragmentActivity
        // The card page refuses this number, so no card check follows and no result is returned.
        submitCardPage(card, "4111 1111 1111 1112")
        assertEquals(card.getString(R.string.error_card_common_error), driver.waitFor("the card error") { driver.shownDialogText() })
        assertEquals(emptyList<PaymentMethodModel>(), stored())
    }

    @Test
    fun ePurse() {
        val ePurse = openEPurse()
        driver.screenshot(ePurse, "e-purse")
        driver.click(ePurse, "btn_top_up")
        // the amount field shows once the stand-in's top-up order (its limits) has come, the stored card once the methods have
        driver.waitFor("the amount field") { driver.view<View>(ePurse, "tilCustomAmount")?.takeIf { it.isShown } }
        driver.waitFor("the card to pay with") { driver.view<View>(ePurse, "payment_method_container")?.let { c -> find(c) { it is TextView && it.text.contains("1111") } } }
        driver.screenshot(ePurse, "top-up")
        // 500 lies outside the top-up limits, so the field's error must begin with the min/max
        // label; 20 is then accepted.
        driver.type(ePurse, "tilCustomAmount", "500")
        driver.click(ePurse, "transferButton")
        val amount: TextInputLayout = driver.view(ePurse, "tilCustomAmount")!!
        driver.waitFor("the limit message") { amount.error?.toString()?.takeIf { it.startsWith(ePurse.getString(R.string.epurse_offstreet_min_max_label)) } }
        driver.type(ePurse, "tilCustomAmount", "20")
        driver.click(ePurse, "transferButton")
        // The first positive button confirms the top-up, and the second dismisses the confirmation
        // that follows.
        driver.shownDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        driver.idle()
        driver.screenshot(ePurse, "top-up-confirmed")
        driver.waitFor("the confirmation") { driver.shownDialog() }.findViewById<View>(android.R.id.button1).performClick()
        driver.idle()
        // The balance stays 0.0 until the backend marks the top-up order paid.
        val wallet = stored().single { it.isEPurse }
        assertEquals(0.0, wallet.data.balance!!, 0.0)
        // single() requires exactly one unpaid top-up order, the one this test just made.
        driver.backend.setTopUpPaid(driver.backend.unpaidTopUpOrders().single())
        assertEquals(20.0, stored().single { it.isEPurse }.data.balance!!, 0.0)
        driver.screenshot(ePurse, "e-purse-after")
        // the top-up screen closes by itself; the e-purse's balance row lists the operations: the top-up's date, label and amounts one under another
        driver.waitFor("the e-purse again") { top(ePurse) as? EPurseFragment }
        clickText(ePurse, ePurse.getString(R.string.epurse_title))
        // Takes the first child of the first RecyclerView in the top fragment, which is the top-up
        // entry.
        val operation = driver.waitFor("the top-up in the history") { (find(top(ePurse).requireView()) { it is RecyclerView } as RecyclerView).getChildAt(0) }
        driver.screenshot(ePurse, "e-purse-operations")
        val lines = listOf(R.id.date_view, R.id.paid_for_label, R.id.paid_for_value, R.id.price_view, R.id.old_price_view).map { operation.findViewById<View>(it) }
        // Checks each pair of neighbouring views: the upper one's bottom must not pass below the
        // lower one's top, so none overlap in the listed order.
        assertTrue(lines.zipWithNext().all { (above, below) -> above.bottom <= below.top })
    }

    /** A rotation while the history's filter sheet shows, Parking tapped: the sheet comes back with Parking still chosen. */
    @Test
    fun ePurseFilterSheetKeepsItsChoiceThroughARotation() {
        val ePurse = openEPurse()
        driver.click(ePurse, "chevron")
        driver.waitFor("the filter sheet") { driver.shownDialog()?.findViewById<View>(R.id.button_parking) }.performClick()
        // recreate() rebuilds the activity as a rotation would, so the sheet shown afterwards
        // belongs to the new activity.
        ePurse.recreate()
        driver.idle()
        // Takes the last dialog still showing that has the Parking button, which is the sheet
        // restored after the recreation.
        val sheet = driver.waitFor("the filter sheet again") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.button_parking) != null } }
        // Follows the dialog context's chain of base contexts until it reaches the recreated
        // FragmentActivity.
        val rotated = generateSequence(sheet.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().first()
        // The new activity must hold exactly one OperationTypeDialog, and its choice must still be
        // PARKING.
        assertEquals(EPurseOperationType.PARKING, rotated.supportFragmentManager.fragments.filterIsInstance<OperationTypeDialog>().single().selectedOperationType)
    }

    @Test
    fun ePurseAutoTopUp() {
        val ePurse = openEPurse()
        driver.click(ePurse, "epurse_auto_recharge_settings")
        // Switched on with no method to pay it, the app asks for one (the screen's loads reset the switch until they are done).
        val switch: CompoundButton = driver.view(ePurse, "autoRechargeSwitch")!!
        val ask = main.getTranslatedString(R.string.autoRecharge_choosePayment_message)
        // The switch is turned on again on every retry, until the choose-payment message shows.
        driver.waitFor("the choose-payment message") { switch.isChecked = true; driver.shownDialog()?.takeIf { driver.shownDialogText() == ask } }
            .findViewById<View>(android.R.id.button1).performClick()
        val pickRequest = driver.nextIntent()
        // The picker is started from the intent fired after the message was confirmed, and tapping
        // the card's row picks it.
        val pick = driver.start(pickRequest)
        row(pick, "1111").performClick()
        driver.returnResult(pick, ePurse, pickRequest)
        // Each picker's amount is typed into the amountEditText inside the picker's view.
        amountField(ePurse, "minThresholdPicker").setText("15")
        amountField(ePurse, "amountTopUpPicker").setText("50")
        driver.screenshot(ePurse, "auto-top-up")
        assertTrue(driver.view<View>(ePurse, "saveButton")!!.isEnabled)
        driver.click(ePurse, "saveButton")
        val notice = main.getTranslatedString(R.string.auto_top_up_alert_text_description)
        driver.waitFor("the auto top-up notice") { driver.shownDialog()?.takeIf { driver.shownDialogText() == notice } }.findViewById<View>(android.R.id.button1).performClick()
        val card = stored().single { !it.isEPurse }
        val wallet = stored().single { it.isEPurse }.data
        // At the backend the auto top-up must be active, its amount 50, its payment method the
        // card's uid and the threshold 15.
        assertEquals(listOf(true, 50L, card.uid, 15L), listOf(wallet.autoRecharge!!.isActive, wallet.autoRecharge!!.amount, wallet.autoRecharge!!.paymentMethod, wallet.minThreshold))
        // Shown after reload: the e-purse opened again says it is on, and its settings show the stored amounts.
        ePurse.finish()
        // methods is the payment methods screen saved by openEPurse; its e-purse row opens the
        // e-purse again.
        row(methods, methods.getString(R.string.epurse_title)).performClick()
        driver.idle()
        val reopened = driver.next()
        driver.waitFor("auto top-up on") { driver.view<TextView>(reopened, "is_enabled")?.takeIf { it.text == main.getTranslatedString(R.string.yes) } }
        driver.click(reopened, "epurse_auto_recharge_settings")
        // Only the start of the text is compared, so anything shown after the digits still passes.
        driver.waitFor("the stored amounts") { amountField(reopened, "amountTopUpPicker").takeIf { it.text.startsWith("50") } }
        assertTrue(amountField(reopened, "minThresholdPicker").text.startsWith("15"))
        driver.screenshot(reopened, "auto-top-up-reloaded")
    }

    /**
     * Reads the amountEditText inside the named picker view.
     */
    private fun amountField(activity: Activity, picker: String): TextView =
        driver.view<View>(activity, picker)!!.findViewById(R.id.amountEditText)

    @Test
    fun directDebitMandate() {
        // The backend is set to post-paid for the PERSONAL category before the debtor is created.
        driver.backend.setPostPaid("PERSONAL")
        runBlocking { Rest.createCustomer(CustomerModel(password = PASSWORD, person = PersonModel(email = DEBTOR, legalEntityId = "LE1"))) }
        accountTab(DEBTOR)
        clickText(main, main.getTranslatedString(R.string.payment_methods_account))
        // The payment details entry leads to the post-payment methods screen.
        clickText(main, main.getTranslatedString(R.string.title_payment_details))
        val methods = driver.next()
        driver.screenshot(methods, "post-payment-methods")

        // The bank page refuses this IBAN: the app shows error_message_default and nothing is
        // stored for the debtor.
        val (refused, _) = addDirectDebit(methods, "NL91 ABNA 0417 1643 01")
        assertEquals(main.getTranslatedString(R.string.error_message_default), driver.waitFor("the refusal") { driver.shownDialogText() })
        assertEquals(emptyList<PaymentMethodModel>(), stored(DEBTOR))
        refused.finish()

        val (debit, request) = addDirectDebit(methods, "NL91 ABNA 0417 1643 00")
        // The accepted account is shown masked, ending in 4300, before it is submitted.
        driver.waitFor("the account") { find(driver.view(debit, "masked_detail_field")!!) { it is TextView && it.text.endsWith("4300") } }
        driver.screenshot(debit, "direct-debit-account")
        driver.click(debit, "btn_submit")
        driver.returnResult(debit, methods, request)
        val mandate = stored(DEBTOR).single()
        // The holder is the name that addDirectDebit posts on the bank page.
        assertEquals(listOf("VALID", "NL91XXXXXXXXXX4300", "Ada Lovelace"), listOf(mandate.status, mandate.data.maskedIBANNumber, mandate.data.holder))
        row(methods, "4300")
    }

    @Test
    fun invoicesOfABusinessCustomer() {
        businessAccountTab()
        // A session that began three hours ago and ran for 60 minutes is billed to the account;
        // its shortId finds its invoice row.
        val session = runBlocking {
            val prepared = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", startTime = Instant.now().minus(Duration.ofHours(3)).toString(), durationMinutes = 60)).body()!!
            Rest.orderConfirmationBillingAccountCall(prepared, null, false, false).body()!!
        }
        clickText(main, main.getTranslatedString(R.string.payment_methods_account))
        clickText(main, main.getTranslatedString(R.string.title_invoice_history))
        // The row is looked for inside the invoice history fragment's view, not the top
        // fragment's.
        val unpaid = row(main, session.shortId!!, invoices())
        assertTrue(find(unpaid) { it is TextView && it.text == main.getTranslatedString(R.string.invoice_history_status_not_paid) } != null)
        driver.screenshot(main, "invoices")
        unpaid.findViewById<View>(R.id.payButton).performClick()
        val payLink = driver.nextIntent()
        // The pay button fires an intent whose data is a URL, and the page at that URL must
        // mention the invoice's shortId.
        assertTrue(URL(payLink.dataString).readText().contains(session.shortId!!))
        // Marked paid at the backend, then the history is left and reopened so that its list loads
        // again.
        driver.backend.setInvoicePaid(session.shortId!!)
        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        clickText(main, main.getTranslatedString(R.string.title_invoice_history))
        val paid = row(main, session.shortId!!, invoices())
        driver.waitFor("the paid invoice") { find(paid) { it is TextView && it.text == main.getTranslatedString(R.string.generic_paid) } }
        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()

        clickText(main, main.getTranslatedString(R.string.invoice_settings_title))
        clickText(main, main.getTranslatedString(R.string.InvoiceSettingsTranslationMap_invoice_fao))
        driver.type(main, "first_name_textInput_field", "Grace")
        driver.type(main, "last_name_textInput_field", "Hopper")
        driver.screenshot(main, "invoice-fao")
        driver.click(main, "btnComfirm")
        // Waits until the backend's invoice settings carry a last name, then compares both names.
        val settings = driver.waitFor("the settings at the server") { runBlocking { Rest.getCustomerAfterLogin(FLEET).body()!! }.organization?.invoiceSettings?.takeIf { it.faoLastName != null } }
        assertEquals(listOf("Grace", "Hopper"), listOf(settings.faoFirstName, settings.faoLastName))
    }

    @Test
    fun aPaidInvoiceScrolledIntoTheRowOfAnUnpaidOneOffersNoPayButton() {
        businessAccountTab()
        // ten sessions billed on the account, the five older invoices paid
        runBlocking {
            (1..10L).map { h ->
                val prepared = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", startTime = Instant.now().minus(Duration.ofHours(2 * h)).toString(), durationMinutes = 60)).body()!!
                Rest.orderConfirmationBillingAccountCall(prepared, null, false, false).body()!!.shortId!!
            }
        }.drop(5).forEach {
            URL(driver.backend.url + "invoices/$it/pay").readText()
            driver.backend.setInvoicePaid(it)
        }
        clickText(main, main.getTranslatedString(R.string.payment_methods_account))
        clickText(main, main.getTranslatedString(R.string.title_invoice_history))
        val list = driver.waitFor("the invoices") { invoices().findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.childCount > 0 } }
        // Scrolls half a list height five times. After each scroll, every row that shows as paid
        // must hide its pay button, even in a row that held an unpaid invoice before.
        repeat(5) {
            list.scrollBy(0, list.height / 2)
            driver.idle()
            (0 until list.childCount).map(list::getChildAt).filter { r -> find(r) { it is TextView && it.text == main.getTranslatedString(R.string.generic_paid) } != null }
                .forEach { assertFalse("a paid invoice offers no pay button", it.findViewById<View>(R.id.payButton).isShown) }
        }
    }

    @Test
    fun billingAccountDelivery() {
        accountTab()
        // The billing account is created through Rest, so it is already in the list when the
        // methods screen opens.
        val account = runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "afterPay", label = "Pay later")).body()!! }
        clickText(main, main.getTranslatedString(R.string.payment_methods_account))
        val methods = driver.next()
        row(methods, "Pay later").performClick()
        driver.idle()
        clickText(methods, main.getTranslatedString(R.string.delivery_method_paper))
        driver.screenshot(methods, "billing-account")
        driver.click(methods, "floatingBottomButton")
        // Waits until the backend stores "paper" as that account's delivery method.
        driver.waitFor("the delivery at the server") { stored().single { it.uid == account.uid }.data.deliveryMethod?.takeIf { it == "paper" } }
    }

    /**
     * The view of the last visible invoice history fragment, waited for until it exists.
     */
    private fun invoices(): View =
        driver.waitFor("the invoices") { main.supportFragmentManager.fragments.lastOrNull { it is InvoiceHistoryFragment && it.isVisible }?.view }

    /**
     * Adds a direct debit from the post-payment methods screen: the mandate form with the first
     * bank, the bank's page filled in with [iban] and submitted, its return page handed to the web
     * view. Returns the direct debit screen and its request.
     */
    private fun addDirectDebit(methods: Activity, iban: String): Pair<Activity, Intent> {
        driver.click(methods, "floatingButton")
        // A dialog is expected first only when the debtor already has a stored method; its
        // positive button dismisses it.
        methods.takeIf { stored(DEBTOR).isNotEmpty() }?.let { driver.shownDialog()!!.findViewById<View>(android.R.id.button1).performClick() }
        val request = driver.nextIntent()
        val debit = driver.start(request)
        val bank: TextInputLayout = driver.waitFor("the bank field") { driver.view<TextInputLayout>(debit, "selectBankCardTextInput")?.takeIf { it.isShown } }
        bank.editText!!.performClick()
        // The bank field opens a picker dialog, and its positive button takes the first bank.
        driver.shownDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        driver.check(debit, "grantPaymentCheckbox")
        driver.check(debit, "savePaymentCheckbox")
        driver.screenshot(debit, "direct-debit")
        driver.click(debit, "btn_retrieve_info")
        driver.shownDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        // Waits until the web view has loaded a URL, then fetches that page over HTTP and posts
        // its form with the IBAN and holder; the redirect target goes to onPageFinished.
        val web: WebView = driver.waitFor("the bank page") { driver.view<WebView>(debit, "web_view")?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val back = submit(URL(shadowOf(web).lastLoadedUrl).readText(), mapOf("iban" to iban, "holder" to "Ada Lovelace"))
        shadowOf(web).webViewClient.onPageFinished(web, back)
        driver.idle()
        return debit to request
    }

    /** Opens the e-purse from the account's payment methods, with a card stored first. */
    private fun openEPurse(): Activity {
        // The card is stored through Rest before the list opens, so the list and the top-up show
        // it.
        accountTab()
        runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", label = "Visa", data = PaymentMethodData(maskedPANNumber = "XXXXXXXXXXXX1111", cardType = "VISA"))) }
        clickText(main, main.getTranslatedString(R.string.payment_methods_account))
        // Saved in the methods field, which ePurseAutoTopUp uses to reopen the e-purse.
        methods = driver.next()
        driver.click(methods, "floatingButton")
        // The e-purse is added from the type list; its row in the list then opens it.
        clickText(methods, methods.getString(R.string.paymentform_epurse), top(methods).requireView())
        row(methods, methods.getString(R.string.epurse_title)).performClick()
        driver.idle()
        return driver.next()
    }

    /** The customer's payment methods at the stand-in. */
    private fun stored(user: String = USER): List<PaymentMethodModel> = runBlocking { Rest.getPaymentMethodsSuspend(user).body()!! }

    /** The shown row of the list that holds [text]. */
    private fun row(activity: Activity, text: String, root: View? = null): View {
        // Looks only at the rows laid out at the moment, so a row scrolled out of view is not
        // found and the wait times out. When no RecyclerView is there yet, the lambda returns null
        // and waitFor tries again.
        return driver.waitFor("the row $text") {
            // the top screen is looked up again each time: the list's screen may still be on its way in
            val list: RecyclerView = (root ?: top(activity).requireView()).findViewById(R.id.recyclerView) ?: return@waitFor null
            (0 until list.childCount).map(list::getChildAt).firstOrNull { r -> find(r) { it is TextView && it.text.contains(text) } != null }
        }
    }

    /** Picks [item] of the option menu of the row that holds [text]. */
    private fun menu(activity: Activity, text: String, item: Int) {
        // Opens the row's option menu, then finds the ListView in the latest popup window.
        row(activity, text).findViewById<View>(R.id.card_option_menu).performClick()
        val window = shadowOf(driver.app).latestPopupWindow
        val list = find(window.contentView) { it is ListView } as ListView
        // first throws when the menu has no item with that id.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        driver.idle()
    }

    /**
     * Adds a card from the payment methods screen: the type list, the provider's card page (filled in
     * and submitted as the page would), then the issuer's 3-D Secure page answered [answer]. Returns
     * the card screen and its request.
     */
    private fun addCard(methods: Activity, number: String, answer: String): Pair<Activity, Intent> {
        // The floating button opens the list of payment types; types is the top fragment's view at
        // that moment.
        driver.click(methods, "floatingButton")
        driver.screenshot(methods, "payment-types")
        val types = top(methods).requireView()
        driver.waitFor("the card type") { find(types) { it is TextView && it.isShown && it.text.toString() == methods.getString(R.string.payment_bank_card) } }
        // the wallets that the stand-in offers report not ready (no Google Pay, no Samsung Pay on this host): left out
        for (wallet in listOf(R.string.payment_wallet_google_pay, R.string.payment_wallet_samsung_pay)) {
            // Neither wallet entry may be shown in the type list.
            assertNull(find(types) { it is TextView && it.text.toString() == main.getTranslatedString(wallet) })
        }
        clickText(methods, methods.getString(R.string.payment_bank_card), types)
        val cardRequest = driver.nextIntent()
        val card = driver.start(cardRequest) as FragmentActivity
        driver.screenshot(card, "card-form")
        // Submitting the card page makes the app fire the intent for the card check screen.
        submitCardPage(card, number)
        val checkRequest = driver.nextIntent()
        val check = driver.start(checkRequest)
        driver.screenshot(check, "3ds")
        val checkWeb: WebView = driver.view(check, "webView")!!
        // The check page is loaded into the web view as data, not from a URL, so its HTML comes
        // from lastLoadDataWithBaseURL. The form is posted with answer, and the redirect target
        // goes to onPageStarted.
        val returned = submit(shadowOf(checkWeb).lastLoadDataWithBaseURL.data, mapOf("answer" to answer))
        shadowOf(checkWeb).webViewClient.onPageStarted(checkWeb, returned, null)
        // The check screen's result goes back to the card screen; the caller delivers the card
        // screen's result to the methods list.
        driver.returnResult(check, card, checkRequest)
        driver.screenshot(card, "card-$answer")
        return card to cardRequest
    }

    /** The provider's card page, as the card screen's web view posts it, filled in and submitted. */
    private fun submitCardPage(card: FragmentActivity, number: String) {
        // Waits until the CreditCardFragment holds a payment provider, whose URL and form data the
        // page is built from.
        val provider = driver.waitFor("the card form") { card.supportFragmentManager.fragments.filterIsInstance<CreditCardFragment>().firstOrNull()?.paymentProvider }
        val web: WebView = driver.view(card, "paymentWebView")!!
        // initCardFormData is posted as the request body; first is the page that comes back.
        val page = post(provider.creationFormUrl!!, provider.initCardFormData as String).first
        // The form is posted with number, expiry and holder, and the redirect target goes to
        // onPageStarted as the web view would report it.
        val back = submit(page, mapOf("card_number" to number, "expiry" to "12/30", "holder" to "Ada Lovelace"))
        shadowOf(web).webViewClient.onPageStarted(web, back, null)
        driver.idle()
    }

    /** Posts a form body; returns the page and the Location it redirects to. */
    private fun post(url: String, body: String): Pair<String, String?> {
        val c = URL(url).openConnection() as HttpURLConnection
        // Redirects are not followed, so that a 3xx reply's Location header stays readable to the
        // caller.
        c.instanceFollowRedirects = false
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(body.toByteArray()) }
        // Below 400 the body is read from inputStream, otherwise from errorStream; a null stream
        // gives "".
        val page = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
        return page to c.getHeaderField("Location")
    }

    /** Submits the page's form with its hidden inputs and [fields], as the browser would; the page it returns to. */
    private fun submit(html: String, fields: Map<String, String>): String {
        // Takes the first action attribute in the page.
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // Matches only hidden inputs written with double quotes and with type, name and value in
        // that order; &quot; is turned back into a quote.
        val hidden = Regex("type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(html)
            .associate { it.groupValues[1] to it.groupValues[2].replace("&quot;", "\"") }
        // A field in fields replaces a hidden input with the same name; values are URL-encoded,
        // keys are not.
        val body = (hidden + fields).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        // second!! throws when the reply has no Location header.
        return post(action, body).second!!
    }

    /** A post-paid business customer signed in on the account tab. */
    private fun businessAccountTab() {
        // Post-paid is set for the BUSINESS category before the business customer is created.
        driver.backend.setPostPaid("BUSINESS")
        runBlocking {
            Rest.createCustomer(CustomerModel(password = PASSWORD, customerCategory = CustomerCategory.BUSINESS,
                person = PersonModel(email = FLEET), organization = OrganizationModel(name = "Acme")))
        }
        accountTab(FLEET)
    }

    /** Signs in from the launcher and opens the account tab, waiting for its entries. */
    private fun accountTab(user: String = USER) {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, user, PASSWORD)
        main = driver.next() as MainActivity
        // Waits for the map tab before tapping, then takes the bottom navigation's last child as
        // the account tab.
        val navigation: ViewGroup = driver.waitFor("the bottom navigation") { driver.view(main, "bottom_navigation_view") }
        driver.waitFor("the map tab") { main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } }
        navigation.getChildAt(navigation.childCount - 1).performClick()
        val tab = driver.waitFor("the account tab") { main.supportFragmentManager.fragments.firstOrNull { it is AccountListFragment && it.isVisible } }
        // Done only once the account list has rows.
        driver.waitFor("the account entries") { tab.view!!.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.childCount > 0 } }
    }

    /** Taps the shown view whose text is [text] (or its clickable parent). */
    private fun clickText(activity: Activity, text: String, root: View = activity.window.decorView) {
        val v = driver.waitFor("\"$text\" on ${activity.javaClass.simpleName}") { find(root) { it is TextView && it.isShown && it.text.toString() == text } }
        var target: View = v
        // Climbs to the nearest clickable ancestor; when none is clickable it stops at the topmost
        // View and taps that.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        driver.idle()
    }

    /** The fragment on top of the screen's stack. */
    private fun top(activity: Activity): Fragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.last { it.isVisible && it.view != null }

    /**
     * Depth-first search that tests a parent before its children and returns the first match, the
     * root included.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * The passwords for every customer these tests create.
     */
    private companion object {
        const val USER = "payer@example.com"
        const val PASSWORD = "Secret-123"
        const val DEBTOR = "debtor@example.com"
        const val FLEET = "fleet-payer@example.com"
    }
}
