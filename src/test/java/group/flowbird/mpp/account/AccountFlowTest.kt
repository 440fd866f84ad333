/*
 * Drives the account tab end to end under Robolectric, through the app's own views. Each test uses
 * either the customer signed up before it or one created through the REST client. It launches the
 * app, signs in, and walks the screens by view id and visible text. It then checks what the
 * backend stored and what the app shows. AppDriver starts and closes the backend around every test
 * and supplies launching, typing, screenshots and activity results. The private helpers act on the
 * topmost visible fragment of the main activity. Conditions are blocks that give null until met,
 * hence the many takeIf calls, and driver.waitFor hands back their value once it is non-null.
 */
package group.flowbird.mpp.account

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.GASWarningActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment
import group.flowbird.mpp.fragments.account.AccountCompanyFragment
import group.flowbird.mpp.fragments.account.AccountInformationFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.PreferenceListFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment
import group.flowbird.mpp.fragments.more.CallSupportStaticListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.OrganizationModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.signup.features
import group.flowbird.mpp.views.CodeEditText
import group.flowbird.mpp.views.WheelObject
import group.flowbird.mpp.views.WheelView
import group.flowbird.mpp.views.viewFields.InfoCheckBox
import group.flowbird.mpp.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.Duration
import java.util.Locale

/** The account tab's jobs, each from the launcher through the app's own views, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountFlowTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own driver.
     */
    private val driver = AppDriver()
    /**
     * Set by signIn. Every helper that reads the top fragment or a translated string needs signIn
     * to have run first.
     */
    private lateinit var main: MainActivity

    /**
     * Every test starts with USER signed up at the running backend. Tests for other kinds of
     * customer also create those customers.
     */
    @Before
    fun signedUp() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
    }

    @After
    fun close() = driver.close()

    @Test
    fun accountInformation() {
        accountTab()
        // The first text of each row, in list order, must equal these seven translated labels
        // exactly.
        assertEquals(
            listOf(R.string.vehicles, R.string.payment_methods_account, R.string.my_preferences_screen_header_title,
                R.string.menu_bookmarks, R.string.account_call_support, R.string.transit_services_title, R.string.menu_more).map(main::getTranslatedString),
            entries(),
        )
        click(top(), "header_account_container")
        shot("info")
        click(top(), "item_info_personal")
        type("first_name_text_input_field", "Ada")
        type("last_name_text_input_field", "Lovelace")
        shot("personal")
        click(top(), "button")
        // The server copy is read until it holds the new given name, because the save completes
        // after the click.
        driver.waitFor("the saved name") { stored().person.givenName.takeIf { it == "Ada" } }
        // Each try first runs five seconds of queued main-looper work, so the delayed return to
        // the information screen can happen.
        driver.waitFor("back on the information screen") { later(); top() as? AccountInformationFragment }
        click(top(), "item_info_password")
        type("currentPasswordTextInputField", "Wrong-456")
        type("newPasswordTextInputField", NEW_PASSWORD)
        click(top(), "floatingBottomButton")
        // This layout is kept: the same view is checked after the valid submit below.
        val current: TextInputLayout = find(top(), "currentPasswordTextInputField")
        assertEquals(main.getTranslatedString(R.string.current_password_error), current.error)
        type("currentPasswordTextInputField", PASSWORD)
        click(top(), "floatingBottomButton")
        // The emptied password field is taken as the sign that the change went through.
        driver.waitFor("the emptied password field") { current.editText!!.text.takeIf { it.isEmpty() } }
        back()
        click(top(), "log_out")
        val login = driver.next() as LoginActivity
        // Reaching MainActivity with NEW_PASSWORD proves the server stored the new password.
        driver.signIn(login, USER, NEW_PASSWORD)
        driver.next() as MainActivity
    }

    @Test
    fun phoneNumber() {
        accountTab()
        click(top(), "header_account_container")
        click(top(), "item_info_phone")
        type("phoneSelectionInputField", "6125550123")
        shot("phone")
        click(top(), "btnComfirm")
        // Checked by suffix, because the stored number can carry a dialing prefix that the field
        // does not show, as phoneNumberVerifiedByCode relies on.
        driver.waitFor("the phone at the server") { stored().person.telephone?.takeIf { it.endsWith("6125550123") } }
        driver.waitFor("back on the information screen") { later(); top() as? AccountInformationFragment }
    }

    @Test
    fun emailChange() {
        accountTab()
        click(top(), "header_account_container")
        click(top(), "item_info_email")
        type("emailInputField", NEW_EMAIL)
        shot("email")
        click(top(), "btnComfirm")
        driver.waitFor("the e-mail at the server") { stored().person.email?.takeIf { it == NEW_EMAIL } }
        val info = driver.waitFor("back on the information screen") { later(); top() as? AccountInformationFragment }
        // texts gathers every TextView under the row, so the address may sit in any of them.
        assertTrue("the new e-mail shown", NEW_EMAIL in texts(find(info, "item_info_email")))
    }

    @Test
    fun socialNetworkLink() {
        // A customer who chose a password (the social link is offered then) on a device without biometrics.
        runBlocking { Rest.createCustomer(CustomerModel(password = PASSWORD, person = PersonModel(email = SOCIAL, passwordStatus = "user"))) }
        Shadow.extract<ShadowBiometricManager>(driver.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // The brand signs in with Facebook (off in the bundled parameters, like Google's sign-in); Facebook's login screen (its part) answers with this user.
        driver.features("FacebookSignInFeature")
        LoginManager.answerWith(Profile("fb-42", "Ada", "Lovelace", SOCIAL))
        accountTab(SOCIAL)
        click(top(), "header_account_container")
        click(top(), "item_info_social_network")
        shot("social-networks")
        clickRow(R.string.facebook_link_title)
        click(top(), "facebook_button")
        // Linking stores the profile's id on the person, and the given name from the profile is
        // copied onto it too.
        driver.waitFor("the link at the server") { stored(SOCIAL).person.facebookId?.takeIf { it == "fb-42" } }
        assertEquals("Ada", stored(SOCIAL).person.givenName)
        val status: TextView = find(top(), "status_text_view")
        // The status view found above is reused, so this wait needs the screen to update that same
        // view.
        driver.waitFor("the linked status") { status.text.toString().takeIf { it == main.getTranslatedString(R.string.facebook_connected) } }
        shot("facebook")
        // button1 is the dialog's positive button. The success message is dismissed before the
        // second tap, which unlinks.
        dialog(R.string.facebook_connect_successful).findViewById<View>(android.R.id.button1).performClick()
        click(top(), "facebook_button")
        // Unlinking asks for confirmation. Afterwards the stored id may be null or empty, and both
        // are accepted.
        dialog(R.string.confirm_facebook_account_disconnection).findViewById<View>(android.R.id.button1).performClick()
        driver.waitFor("the link removed at the server") { stored(SOCIAL).person.facebookId.isNullOrEmpty().takeIf { it } }
        val unlinked = main.getTranslatedString(R.string.facebook_disconnected)
        driver.waitFor("the unlinked status") { status.text.toString().takeIf { it == unlinked } }
    }

    @Test
    fun phoneNumberVerifiedByCode() {
        // This verification mode is set at the backend before the customer exists. With it, saving
        // a number first asks to send a code.
        driver.backend.setPhoneVerification("afterRegistration")
        // The customer's favourite country is what turns the typed national number into the +1
        // form that the code is looked up by below.
        runBlocking { Rest.createCustomer(CustomerModel(password = PASSWORD, person = PersonModel(email = VERIFIED, favouriteCountry = "US"))) }
        accountTab(VERIFIED)
        click(top(), "header_account_container")
        click(top(), "item_info_phone")
        type("phoneSelectionInputField", "6125550123")
        click(top(), "btnComfirm")
        dialog(R.string.c2b013_sms_will_be_sent).findViewById<View>(android.R.id.button1).performClick()
        // The app starts the verification screen for a result. The driver launches it from the
        // captured intent, so the result can be handed back to main.
        val request = driver.nextIntent()
        val verify = driver.start(request)
        // The code is read from the backend, which recorded it for that number when the app asked
        // for it to be sent.
        val code = driver.waitFor("the SMS code") { driver.backend.lastPhoneCode("+16125550123") }
        driver.view<CodeEditText>(verify, "verification_edit_text")!!.setText(code)
        // idle lets the field's listeners run before the screenshot and the button tap.
        driver.idle()
        driver.screenshot(verify, "phone-code")
        driver.click(verify, "verification_button")
        driver.returnResult(verify, main, request)
        // Read once, without waiting: by the time the result is back, the server must already hold
        // the verified status.
        assertEquals("verified", stored(VERIFIED).person.telephoneStatusValue)
    }

    @Test
    fun deleteAccount() {
        accountTab()
        click(top(), "header_account_container")
        click(top(), "deleteAccount")
        val question = main.getTranslatedString(R.string.error_no_account)
        // The confirmation is matched by its text, then confirmed with its positive button.
        driver.waitFor("the delete question") { driver.shownDialog()?.takeIf { driver.shownDialogText() == question } }
            .findViewById<View>(android.R.id.button1).performClick()
        driver.idle()
        // Deleting the account ends on the login screen.
        driver.next() as LoginActivity
        // runBlocking returns the HTTP status of the e-mail check, so it can be compared directly.
        assertEquals("the e-mail is free again", 204, runBlocking { Rest.headCustomerSuspend(USER).code() })
    }

    @Test
    fun vehicles() {
        accountTab()
        clickRow(R.string.vehicles)
        addVehicle("AB123CD", "Family car")
        // singleOrNull passes only when exactly one vehicle has this plate, so a duplicate saved
        // by mistake would also keep this wait from succeeding.
        driver.waitFor("the vehicle at the server") { storedVehicles().singleOrNull { it.plate == "AB123CD" } }
        driver.waitFor("back on the list") { later(); top() as? EditVehicleListFragment }
        shot("vehicles")
        // The same plate again must be refused with the duplicate message. button2, the dialog's
        // negative button, dismisses it.
        addVehicle("AB123CD", "Again")
        assertEquals(main.getTranslatedString(R.string.addvehicle_dialog_vehicle_duplicate), driver.waitFor("the duplicate message") { driver.shownDialogText() })
        driver.shownDialog()!!.findViewById<View>(android.R.id.button2).performClick()
        // Back leaves the unsaved form for the list before the next vehicle is added.
        back()
        addVehicle("XY987ZT", "Van", default = true)
        // The default moves: the one default vehicle at the server must now be the van.
        driver.waitFor("the new default at the server") { storedVehicles().singleOrNull { it.default }?.takeIf { it.plate == "XY987ZT" } }
        driver.waitFor("back on the list") { later(); top() as? EditVehicleListFragment }
        clickRow("XY987ZT")
        shot("edit-vehicle")
        type("label_input_field", "Work van")
        click(top(), "floating_bottom_button")
        driver.waitFor("the new label at the server") { storedVehicles().singleOrNull { it.label == "Work van" } }
        driver.waitFor("back on the list") { later(); top() as? EditVehicleListFragment }
        clickRow("XY987ZT")
        // Delete is an options-menu action of the vehicle's edit screen, clicked through the
        // activity's shadow.
        shadowOf(main).clickMenuItem(R.id.action_delete)
        driver.waitFor("the delete question") { driver.shownDialog() }.findViewById<View>(android.R.id.button1).performClick()
        // Exactly one vehicle must remain, the first one added.
        driver.waitFor("one vehicle left at the server") { storedVehicles().singleOrNull()?.takeIf { it.plate == "AB123CD" } }
    }

    @Test
    fun moreSection() {
        // The quick guide (how it works) is the onboarding's, which also shows on the first start.
        driver.features("OnboardingFeature", "OccupancyFeature")
        accountTab()
        clickRow(R.string.menu_more)
        shot("more")
        clickRow(R.string.enter_offstreet) // the FAQ row
        // Each row opens the web view activity. webPage takes the started intent off the queue, so
        // every check sees the page of the row just tapped.
        assertEquals("the country's help pages", "http://127.0.0.1:8080/faq-frame-app", webPage())
        clickRow(R.string.info)
        assertEquals("the country's imprint", "http://127.0.0.1:8080/imprint", webPage())
        clickRow(R.string.quick_guide)
        // The quick guide starts the onboarding activity itself rather than a web page.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
        clickRow(R.string.parking_contract)
        assertEquals(main.getTranslatedString(R.string.conditions_of_use_url), webPage())
        clickRow(R.string.finaryzer_rate_text)
        // Rating starts an intent whose data uses the market scheme.
        assertEquals("market", shadowOf(driver.app).nextStartedActivity.data!!.scheme)
        // Back returns from the more list to the account tab before the support entry is opened.
        back()
        clickRow(R.string.account_call_support)
        driver.waitFor("the support screen") { top() as? CallSupportStaticListFragment }
        shot("contact")
        clickRow(R.string.frg_more_call_support_detail_mail_txt)
        // The mail row puts the support address alone into EXTRA_EMAIL.
        assertEquals(listOf("support@example.com"), shadowOf(driver.app).nextStartedActivity.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // This device has no dialer app: the phone entry leaves the support screen as it is.
        shadowOf(driver.app).checkActivities(true)
        clickRow(R.string.frg_more_call_support_detail_phone_txt)
        assertTrue(top() is CallSupportStaticListFragment)
    }

    @Test
    fun moreSectionOpensTheOnStreetAndOffStreetHelpPages() {
        driver.features("ExtraFieldMoreSectionFeature")
        // The root component is cast to the generated component to reach the app's database.
        val db = (ApplicationParkeon.rootComponent as app.di.DaggerFlowbirdComponent).provideFlowbirdDBProvider.get() as FlowbirdDB
        // Writes both help page addresses into every country row. The more section reads them
        // there when the feature is on.
        db.openHelper.writableDatabase.execSQL("UPDATE country SET faq_on_street_parking_trafikkontor = '$HELP/on-street', faq_off_street_parking_parkering = '$HELP/off-street'")
        accountTab()
        clickRow(R.string.menu_more)
        clickRow(R.string.enter_onstreet)
        assertEquals("$HELP/on-street", webPage())
        clickRow(R.string.enter_offstreet)
        assertEquals("$HELP/off-street", webPage())
    }

    /** The page that the app opened in its web view. */
    private fun webPage(): String {
        // nextStartedActivity removes the intent from the queue, so a second call sees the next
        // one.
        val page = shadowOf(driver.app).nextStartedActivity
        assertEquals(SimpleWebViewActivity::class.java.name, page.component!!.className)
        // The address travels in this extra; the !! fails the test if the intent has none.
        return page.getStringExtra("com.parkeon-mpp.androidapp.urltoload")!!
    }

    @Test
    fun remindersAndPreferences() {
        accountTab()
        clickRow(R.string.my_preferences_screen_header_title)
        shot("preferences")
        // Kept for an identity check: loading its own customer puts a different object in the app.
        val shown = appCustomer()
        clickRow(R.string.account_preferences_item_marketing)
        // The screen resets its boxes to the customer it loads on opening: tick once it has it.
        driver.waitFor("the customer loaded") { appCustomer()?.takeIf { it !== shown } }
        // Setting isChecked directly fires the box's change listener, as a tap would.
        find<CompoundButton>(top(), "check_box_latest_promo").isChecked = true
        click(top(), "button")
        // mpp may be null until the server has it, hence the safe calls.
        driver.waitFor("the consent at the server") { stored().mpp?.isAcceptOffersPush?.takeIf { it } }
        driver.waitFor("back on the preferences") { top() as? PreferenceListFragment }
        clickRow(R.string.account_preferences_item_marketing)
        driver.waitFor("the consent shown again") { find<CompoundButton>(top(), "check_box_latest_promo").isChecked.takeIf { it } }
        shot("marketing")
        back()
        clickRow(R.string.manage_parking_session)
        // Ticking the inner checkbox alone sends the change; no save button is involved.
        find<InfoCheckBox>(top(), "cb_reminder_before_expiry").checkBox.isChecked = true
        driver.waitFor("the push reminder at the server") { stored().isReminderPush?.takeIf { it } }
        // The app stores each answer as its customer, so a late answer would put the choice before back: each choice waits for the app to hold the last.
        driver.waitFor("the push reminder in the app") { appCustomer()?.isReminderPush?.takeIf { it } }
        find<InfoCheckBox>(top(), "cb_recurrent_reminder").checkBox.isChecked = true
        driver.waitFor("the recurrent reminder at the server") { stored().isReminderRecurrentPush?.takeIf { it } }
        driver.waitFor("the recurrent reminder in the app") { appCustomer()?.isReminderRecurrentPush?.takeIf { it } }
        click(top(), "reminderHourlyField")
        val minutes = driver.waitFor("the minutes picker") { driver.shownDialog()?.takeIf { it.findViewById<WheelView>(R.id.wheelView) != null } }
        // The wheel's listener is called directly with a 30-minute entry, as a scroll would call
        // it.
        minutes.findViewById<WheelView>(R.id.wheelView).onWheelViewListener.onSelected(5, WheelObject(30, "30"))
        minutes.findViewById<View>(android.R.id.button1).performClick()
        // Stored at the server as reminderDelayHourlyMinute = 30.
        driver.waitFor("the hourly reminder at the server") { stored().mpp?.pushNotifications?.reminderDelayHourlyMinute?.takeIf { it == 30 } }
        driver.waitFor("the hourly reminder in the app") { appCustomer()?.mpp?.pushNotifications?.reminderDelayHourlyMinute?.takeIf { it == 30 } }
        click(top(), "reminderLongTermField")
        val picker = driver.waitFor("the long-term picker") { driver.shownDialog()?.takeIf { it.findViewById<WheelView>(R.id.days_picker) != null } }
        // The days wheel stops on 5 days.
        picker.findViewById<WheelView>(R.id.days_picker).onWheelViewListener.onSelected(5, WheelObject(5, "5"))
        picker.findViewById<View>(android.R.id.button1).performClick()
        driver.waitFor("the long-term reminder at the server") { stored().mpp?.pushNotifications?.reminderDelayLongTermDay?.takeIf { it == 5 } }
        shot("reminders")
        // A screen's answer is dropped when it closes first (as a user leaving at once would lose it): the app's customer has it before leaving,
        // as it has each choice before the next one (which the app compares with it).
        driver.waitFor("the long-term reminder in the app") { appCustomer()?.mpp?.pushNotifications?.reminderDelayLongTermDay?.takeIf { it == 5 } }
        back()
        clickRow(R.string.manage_parking_session)
        // Reopening the screen must show every saved choice again.
        driver.waitFor("the reminder shown again") { find<InfoCheckBox>(top(), "cb_reminder_before_expiry").checkBox.isChecked.takeIf { it } }
        driver.waitFor("the recurrent reminder shown again") { find<InfoCheckBox>(top(), "cb_recurrent_reminder").checkBox.isChecked.takeIf { it } }
        // Each field's text starts with the number, then a space and a unit, so 30 and 5 are
        // matched by prefix.
        assertTrue("the 30 minutes shown again", texts(find(top(), "reminderHourlyField")).any { it.startsWith("30 ") })
        assertTrue("the 5 days shown again", texts(find(top(), "reminderLongTermField")).any { it.startsWith("5 ") })
        back()
        clickRow(R.string.parking_preferences_item)
        find<CompoundButton>(top(), "user_preferences_switch").isChecked = true
        // The switch stores the resident category. Server and app must agree before the switch is
        // turned off again.
        driver.waitFor("the resident preference at the server") { stored().defaultUserTypeCategory?.takeIf { it == UserTypeCategory.RESIDENT.category && it == appCustomer()?.defaultUserTypeCategory } }
        find<CompoundButton>(top(), "user_preferences_switch").isChecked = false
        // Turning it off clears the category to null or empty in both places.
        driver.waitFor("the resident preference off at the server") { (stored().defaultUserTypeCategory.isNullOrEmpty() && appCustomer()?.defaultUserTypeCategory.isNullOrEmpty()).takeIf { it } }
        back()
        clickRow(R.string.parking_preferences_item)
        // Read once, without waiting: the reopened screen must show the switch off straight away.
        assertEquals("the switch off again", false, find<CompoundButton>(top(), "user_preferences_switch").isChecked)
    }

    @Test
    fun companyAndAddresses() {
        runBlocking {
            // A business customer with an organization is created directly through the REST client
            // instead of being signed up through the screens.
            Rest.createCustomer(CustomerModel(password = PASSWORD, customerCategory = CustomerCategory.BUSINESS,
                person = PersonModel(email = BUSINESS), organization = OrganizationModel(name = "Acme")))
        }
        accountTab(BUSINESS)
        assertEquals("a business customer's company comes first", main.getTranslatedString(R.string.account_company), entries().first())
        clickRow(R.string.account_company)
        shot("company")
        type("company_name_text_input_field", "Acme Parking")
        click(top(), "floating_bottom_button")
        driver.waitFor("the company name at the server") { stored(BUSINESS).organization?.name?.takeIf { it == "Acme Parking" } }
        // The saved company screen closes after its message.
        driver.waitFor("back on the account tab") { later(); top() as? AccountListFragment }
        clickRow(R.string.account_company)
        click(top(), "billing_address_layout")
        // pickCountry takes whatever country is listed first, so the test learns which one was
        // picked from the server below.
        pickCountry(find<TextInputLayout>(top(), "ti_country").editText!!)
        type("ti_address", "Main Street")
        type("ti_house", "12")
        type("ti_zip_code", "75001")
        type("ti_city", "Paris")
        click(top(), "button")
        val picked = driver.waitFor("the billing address at the server") { stored(BUSINESS).organization?.address?.takeIf { it.addressLocality == "Paris" } }
        // The stored country code becomes its name in the default locale, the form that the
        // address row ends with.
        val country = Locale("", picked.addressCountry!!).displayCountry
        driver.waitFor("back on the company") { later(); top() as? AccountCompanyFragment }
        assertTrue("the picked country kept and shown", texts(find(top(), "billing_address_layout")).any { it.endsWith(", $country") })
        // Ticking this box comes before the shipping address layout is opened.
        assertEquals(main.getTranslatedString(R.string.deliveryAddress_title), find<CompoundButton>(top(), "add_shipping_address_checkbox").text.toString())
        find<CompoundButton>(top(), "add_shipping_address_checkbox").isChecked = true
        click(top(), "shipping_address_layout")
        pickCountry(find<TextInputLayout>(top(), "ti_country").editText!!)
        type("ti_address", "Dock Road")
        type("ti_house", "3")
        type("ti_zip_code", "69001")
        type("ti_city", "Lyon")
        click(top(), "button")
        driver.waitFor("the postal address at the server") { stored(BUSINESS).organization?.deliverAddress?.addressLocality?.takeIf { it == "Lyon" } }
        driver.waitFor("back on the company") { later(); top() as? AccountCompanyFragment }
        shot("company-addresses")
        // Matched as one whole text of the row: zip code, city, a comma, then the country name.
        assertTrue("the postal address shown", "69001 Lyon, $country" in texts(find(top(), "shipping_address_layout")))
        assertTrue("its box ticked", find<CompoundButton>(top(), "add_shipping_address_checkbox").isChecked)
    }

    @Test
    fun productsAndServices() {
        // Sets post-paid for the member category at the backend before the member is created.
        driver.backend.setPostPaid(CustomerCategory.MEMBER.category)
        runBlocking {
            Rest.createCustomer(CustomerModel(password = PASSWORD, customerCategory = CustomerCategory.MEMBER,
                person = PersonModel(email = MEMBER, legalEntityId = "LE1", isProductOrderManagementActive = true)))
        }
        accountTab(MEMBER)
        clickRow(R.string.products_and_services_title_list)
        shot("products")
        click(top(), "item_info_rate_plan")
        // Taps the view button inside the row labelled Premium.
        clickRow("Premium", "rate_plan_item_action_view")
        shot("rate-plans")
        driver.waitFor("the plan question") { driver.shownDialog() }.findViewById<View>(android.R.id.button1).performClick()
        driver.waitFor("the subscription at the server") {
            // The subscription shows as subscriptionRatePlanId in the rate plans response, read
            // for the language "en".
            runBlocking { Rest.getRatePlans("en", null).body()?.subscriptionRatePlanId }?.takeIf { it == "premium" }
        }
        back()
        click(top(), "item_info_parking_eligibility")
        driver.waitFor("the passes left") { find<View>(top(), "btnPlus").isEnabled.takeIf { it } }
        shot("eligibility")
        back()
        click(top(), "item_info_product_order")
        clickRow("Parking pass")
        // After four taps on add, a refusal dialog must show and the count must read 4.
        repeat(4) { click(top(), "fabAddAction") }
        assertEquals("a fifth pass is refused", main.getTranslatedString(R.string.is_suspended), driver.waitFor("the refusal") { driver.shownDialogText() })
        driver.shownDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        assertEquals("4", find<TextView>(top(), "tvNumberOfProduct").text.toString())
        shot("order-volume")
        click(top(), "checkOutButton")
        driver.waitFor("the cart screen") { top() as? AccountProductOrderCartFragment }
        shot("cart")
        // The backend holds one cart for the member, with a single article: the pass reference and
        // quantity 4, both read as strings.
        val article = driver.backend.carts(MEMBER).single().getAsJsonArray("articles").single().asJsonObject
        assertEquals(listOf("PASS", "4"), listOf(article["reference"].asString, article["quantity"].asString))
    }

    @Test
    fun guidedAccountSetup() {
        // Sets post-paid for the personal category before the customer exists. The zone feature
        // provides the zone button used next.
        driver.backend.setPostPaid(CustomerCategory.PERSONAL.category)
        runBlocking { Rest.createCustomer(CustomerModel(password = PASSWORD, person = PersonModel(email = POST_PAID, legalEntityId = "LE1"))) }
        driver.features("ZoneEnterFeature")
        signIn(POST_PAID)
        // Waits for the map tab before pressing its zone button.
        driver.waitFor("the map tab") { main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } }
        // Parking by zone before the setup is done shows the setup warning, which closes again.
        driver.waitFor("the zone button") { driver.view<View>(main, "zone_button") }.performClick()
        val warning = driver.next() as GASWarningActivity
        driver.screenshot(warning, "gas-warning")
        assertEquals(main.getTranslatedString(R.string.gas_warning_message), driver.view<TextView>(warning, "tvMessage")!!.text.toString())
        assertEquals(main.getTranslatedString(R.string.close), driver.view<TextView>(warning, "tvBottomMessage")!!.text.toString())
        driver.click(warning, "tvBottomMessage")
        assertTrue("the warning closed", warning.isFinishing)
        // Once the warning closes, a setup banner with the same message must show on the main
        // screen.
        val banner = driver.waitFor("the account setup banner") { driver.view<View>(main, "accountSetupView")?.takeIf { it.isShown } }
        driver.screenshot(main, "setup-banner")
        assertEquals(main.getTranslatedString(R.string.gas_warning_message), banner.findViewById<TextView>(R.id.tvText).text.toString())
        banner.performClick()
        val setup = driver.next() as AccountSetupActivity
        // The form shows once the vehicle list is in; before that the button skips the step.
        driver.waitFor("the vehicle form") { driver.view<View>(setup, "plate_input_field")?.takeIf { it.isShown } }
        driver.type(setup, "plate_input_field", "AB123CD")
        driver.screenshot(setup, "setup-vehicle")
        driver.click(setup, "save_button")
        // Saving the vehicle moves the setup to the rate plan step, found as a fragment with a
        // view.
        driver.waitFor("the rate plan step") { setup.supportFragmentManager.fragments.firstOrNull { it is RatePlanFragment && it.view != null } }
        driver.screenshot(setup, "setup-rate-plan")
        // This clickRow searches the setup activity's whole window, because the steps are not
        // fragments of the main activity.
        clickRow(setup, "Basic", "rate_plan_item_action_view")
        // The question ends with the plan's name, which tells it apart from other dialogs.
        driver.waitFor("the plan question") { driver.shownDialog()?.takeIf { driver.shownDialogText()?.endsWith("Basic?") == true } }
            .findViewById<View>(android.R.id.button1).performClick()
        // later() before each check lets timed transitions between steps run.
        val address = driver.waitFor("the billing address step") {
            later(); setup.supportFragmentManager.fragments.firstOrNull { it is BillingAddressStepFragment && it.view != null } }
        pickCountry(find<TextInputLayout>(address, "ti_country").editText!!, setup)
        type(address, "ti_zip_code", "55401")
        type(address, "ti_house", "250")
        type(address, "ti_address", "Hennepin Avenue")
        type(address, "ti_city", "Minneapolis")
        driver.screenshot(setup, "setup-billing-address")
        // the card the customer added before, at the stand-in
        runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "bankCard", type = "BANK_CARD", label = "Card")) }
        click(address, "btnSave")
        val payment = driver.waitFor("the payment step") {
            later(); setup.supportFragmentManager.fragments.firstOrNull { it is PaymentStepFragment && it.view != null } }
        // By the payment step, the server's account completion must reach 100.
        driver.waitFor("the setup complete at the server") { stored(POST_PAID).person.accountCompletion.takeIf { it == 100 } }
        driver.screenshot(setup, "setup-payment")
        click(payment, "btn_bank_card_continue")
        // Continuing with the card must end on the congratulations screen.
        driver.screenshot(driver.next() as CongratulationsActivity, "setup-congratulations")
    }

    /** The dialog that shows [message]. */
    private fun dialog(message: Int) = main.getTranslatedString(message).let { text ->
        driver.waitFor("the dialog \"$text\"") { driver.shownDialog()?.takeIf { driver.shownDialogText() == text } }
    }

    /** Touches the read-only field that opens the country picker and picks the first country. */
    private fun pickCountry(field: View, parent: Activity = main) {
        // Raw down and up touches near the field's corner are dispatched instead of a click, and
        // the picker opens from them.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        field.dispatchTouchEvent(down)
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The picker is started for a result. It is launched from the captured intent, and its
        // result goes back to parent.
        val request = driver.nextIntent()
        val picker = driver.start(request)
        val list: RecyclerView = driver.waitFor("the country list") { driver.view(picker, "recyclerView") }
        // Header rows use this layout as their view type, so they are skipped and the first
        // country row is tapped.
        val header = picker.resources.getIdentifier("item_header_country_list", "layout", picker.packageName)
        driver.waitFor("a country row") {
            // Each try lets a frame pass, so the list can lay out its rows.
            frame()
            (0 until list.childCount).map(list::getChildAt).firstOrNull { list.getChildViewHolder(it).itemViewType != header }
        }.performClick()
        driver.returnResult(picker, parent, request)
    }

    /**
     * Opens the add form, fills plate and label, optionally ticks default, and saves. Waiting for
     * the result is left to the caller.
     */
    private fun addVehicle(plate: String, label: String, default: Boolean = false) {
        click(top(), "fab_vehicle_action")
        type("plate_input_field", plate)
        type("label_input_field", label)
        if (default) find<CompoundButton>(top(), "default_checkbox").isChecked = true
        click(top(), "floating_bottom_button")
    }

    private fun type(idName: String, text: String) = type(top(), idName, text)

    private fun type(fragment: Fragment, idName: String, text: String) {
        val v: View = find(fragment, idName)
        ((v as? TextInputLayout)?.editText ?: v as TextView).setText(text)
        // idle lets text watchers run before the next step.
        driver.idle()
    }

    /** Signs in from the launcher and opens the account tab, waiting for its entries. */
    private fun accountTab(user: String = USER) {
        signIn(user)
        val navigation: ViewGroup = driver.waitFor("the bottom navigation") { driver.view(main, "bottom_navigation_view") }
        driver.waitFor("the map tab") { main.supportFragmentManager.fragments.firstOrNull { it is ParkingMapFragment && it.isVisible } }
        // The last item of the bottom navigation is the account tab. It is pressed only once the
        // map tab shows.
        navigation.getChildAt(navigation.childCount - 1).performClick()
        val tab = driver.waitFor("the account tab") { main.supportFragmentManager.fragments.firstOrNull { it is AccountListFragment && it.isVisible } }
        // At least one row must be laid out before tests read entries or tap rows.
        driver.waitFor("the account entries") { tab.view!!.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.childCount > 0 } }
    }

    /** Signs in from the launcher, accepting the conditions where the app asks for them. */
    private fun signIn(user: String) {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.signIn(login, user, PASSWORD)
        main = when (val next = driver.next()) {
            // The onboarding of a first start, where it is switched on, is left behind.
            is OnboardingActivity -> driver.next() as MainActivity
            is ConditionAcceptanceActivity -> {
                driver.check(next, "checkboxTerms")
                driver.check(next, "checkboxPrivatePolicy")
                driver.click(next, "btnContinue")
                // The conditions screen was started for a result by the login screen, so its
                // result goes back to login.
                driver.returnResult(next, login, next.intent)
                driver.next() as MainActivity
            }
            else -> next as MainActivity
        }
    }

    /** The labels of the account tab's entries, in order. */
    private fun entries(): List<String> {
        val list: RecyclerView = find(top(), "recyclerView")
        // The first text of each row is taken as its label; a row with no text would make first()
        // throw.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    /** The fragment on top of the main screen's stack. */
    private fun top(): Fragment = main.supportFragmentManager.fragments.last { it.isVisible && it.view != null }

    /**
     * Looks the id up by name in the app's resources and waits until the fragment's view contains
     * it, since findViewById gives null until then.
     */
    private fun <T : View> find(fragment: Fragment, idName: String): T =
        driver.waitFor("$idName on ${fragment.javaClass.simpleName}") {
            fragment.view!!.findViewById<T>(main.resources.getIdentifier(idName, "id", main.packageName))
        }

    private fun click(fragment: Fragment, idName: String) {
        // idle after each click lets the work the click posted run on the main looper.
        find<View>(fragment, idName).performClick()
        driver.idle()
    }

    /** Taps the row of the top list that shows [text]. */
    private fun clickRow(text: Int) = clickRow(main.getTranslatedString(text))

    /**
     * Searches the top fragment's view.
     */
    private fun clickRow(label: String, idName: String? = null) = clickRow({ top().view }, label, idName)

    private fun clickRow(screen: Activity, label: String, idName: String? = null) = clickRow({ screen.window.decorView }, label, idName)

    /** Taps the row of the list under [root] that shows [label] (or the view [idName] in that row). */
    private fun clickRow(root: () -> View?, label: String, idName: String?) {
        // Takes the first RecyclerView found depth-first under root.
        val list = driver.waitFor("a list") { root()?.let { findList(it) } }
        val row = driver.waitFor("the row $label") {
            // A row matches when any of its texts equals label exactly.
            frame()
            (0 until list.childCount).map(list::getChildAt).firstOrNull { texts(it).contains(label) }
        }
        (idName?.let { row.findViewById(main.resources.getIdentifier(it, "id", main.packageName)) } ?: row).performClick()
        driver.idle()
    }

    /**
     * Searches depth-first and the first RecyclerView wins, the view itself included.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects every TextView's text under view, in depth-first order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun back() {
        // Back goes through the main activity's dispatcher, then idle runs what it posted.
        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()
    }

    /** Lets one frame pass (layout of lists filled in the background). */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Lets the app's timed work (a snackbar's dismissal) run. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    private fun shot(label: String) = driver.screenshot(main, label)

    /** The customer as the app holds it. */
    private fun appCustomer() = (top() as AbstractFragment).flowbirdRepository.accountRepository.currentCustomer

    /**
     * Fetches the customer fresh from the server on each call; the !! fails the test on an empty
     * body.
     */
    private fun stored(user: String = USER) = runBlocking { Rest.getCustomerAfterLogin(user).body()!! }

    /**
     * Always reads USER's vehicles, so it only suits tests signed in as USER.
     */
    private fun storedVehicles() = runBlocking { Rest.getVehicles(USER, 1).body()!! }

    private companion object {
        const val USER = "driver@example.com"
        const val PASSWORD = "Secret-123"
        /**
         * Each test that needs another kind of customer creates it under its own e-mail, apart
         * from USER.
         */
        const val BUSINESS = "fleet@example.com"
        const val MEMBER = "member@example.com"
        const val POST_PAID = "postpaid@example.com"
        const val SOCIAL = "social@example.com"
        const val VERIFIED = "verified@example.com"
        const val NEW_PASSWORD = "Better-789"
        const val NEW_EMAIL = "new.driver@example.com"
        /**
         * Base of the help page addresses written into the database by
         * moreSectionOpensTheOnStreetAndOffStreetHelpPages.
         */
        const val HELP = "http://127.0.0.1:8080/faq"
    }
}
