/*
 * Drives registration under Robolectric, from the login screen's register button through the
 * account type dialog to the form. It covers private accounts in one or two steps, a travel card
 * holder and business accounts, as well as a taken e-mail, a data privacy policy the server
 * requires and a password reset by link. The registration helper opens a form and fill completes
 * its shared fields, touching optional fields only when they are shown. A test then submits,
 * usually declines the biometric offer, and checks the customer, vehicles or verification status
 * in driver.backend. Deep links built from the deep link host and backend tokens open the
 * verification and new-password screens.
 */
package group.flowbird.mpp.signup

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.MessageSentActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.MotionEvent
import android.webkit.WebView
import group.flowbird.mpp.activities.legal.DppActivity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.CompoundButton
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.fragments.registration.PrivateSecondStepRegistrationFragment
import group.flowbird.mpp.start.AppDriver
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.getParkeonSharedPreference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Job 3: registration from the login screen, the taken e-mail, and the way back in after a lost password. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpFlowTest {

    /**
     * JUnit builds a new instance for each test, so each test has its own driver.
     */
    private val driver = AppDriver()

    @Before
    fun start() {
        // The manifest's content providers are created before the backend starts, as Android
        // creates them before the application runs.
        driver.installProviders()
        driver.startBackend()
    }

    @After
    fun close() = driver.close()

    /** Login -> register -> the account type picked in the type dialog -> the registration form. */
    private fun registration(typeButton: String): Activity {
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.click(login, "registerButton")
        // Waits until the latest dialog is showing; a dialog that is created but not shown yet
        // does not count.
        val dialog = driver.waitFor("the registration types") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The type button is looked up by id name in the app's package resources.
        dialog.findViewById<View>(login.resources.getIdentifier(typeButton, "id", login.packageName)).performClick()
        // Lets the click's navigation run, so next() returns the form it opened.
        driver.idle()
        return driver.next()
    }

    private fun fill(form: Activity, email: String, boxes: List<String> = listOf("eula_checkbox", "dpp_checkbox")) {
        // The language row depends on the brand; when it is shown, English is picked, which is why
        // a test later expects language en.
        if (driver.view<View>(form, "languageSelectionDataLayout")?.isShown == true) driver.pickLanguage(form, "English")
        driver.type(form, "mail_text_input_field", email)
        driver.type(form, "password_text_input_field", PASSWORD)
        // Set straight into the edit text, only when shown, to the number the SMS code is later
        // sent to.
        driver.view<TextInputLayout>(form, "phone_selection_input_field")?.takeIf { it.isShown }?.editText?.setText(PHONE)
        // Only shown boxes are checked; a shorter list leaves a box, such as the policy box, for
        // the test to handle.
        boxes.forEach { name ->
            driver.view<CompoundButton>(form, name)?.takeIf { it.isShown }?.isChecked = true
        }
        driver.idle()
    }

    @Test
    fun privateRegistrationInOneStepVerifiesThePhoneAndTheEmail() {
        val form = registration("privateAccountButton") as ManualRegistrationActivity
        fill(form, NEW_USER)
        // Checked so the assertion below finds the choice saved as isAcceptOffersEmail.
        driver.check(form, "email_subscription_checkbox")
        driver.screenshot(form, "private-form")
        driver.click(form, "floatingBottomButton")
        val offer = driver.waitFor("the biometric offer") { driver.shownDialog() as? AlertDialog }
        // Declines the biometric offer; by this point the customer exists on the server, as the
        // next assertions read it.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("en", driver.backend.customer(NEW_USER)?.getAsJsonObject("person")?.get("language")?.asString)
        // The marketing choice of the form is the new customer's.
        assertEquals(true, driver.backend.customer(NEW_USER)?.getAsJsonObject("mpp")?.get("isAcceptOffersEmail")?.asBoolean)

        // Waits for the code the backend sent to PHONE.
        val code = driver.waitFor("the SMS code") { driver.backend.lastPhoneCode(PHONE) }
        // A mistyped code is refused with the app's message.
        driver.view<group.flowbird.mpp.views.CodeEditText>(form, "verification_edit_text")!!.setText("%06d".format((code.toInt() + 1) % 1_000_000))
        driver.click(form, "verification_button")
        // The refused code is reported in a dialog with the translated error_fl_error_406 text.
        assertEquals(form.getTranslatedString(R.string.error_fl_error_406), driver.waitFor("the bad code's error") { driver.shownDialogText() })
        driver.screenshot(form, "bad-code")
        // Closes the error dialog before the right code arrives by SMS.
        driver.shownDialog()!!.dismiss()
        // Grants the SMS retriever's send permission, which a receiver registered for its
        // broadcast can require of the sender.
        shadowOf(driver.app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
        // A retrieved-SMS broadcast with a success status and a message that holds the right code;
        // the field must end up holding just the code.
        driver.app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(driver.app.packageName)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your parking code: $code")
        )
        driver.idle()
        assertEquals(code, driver.view<group.flowbird.mpp.views.CodeEditText>(form, "verification_edit_text")?.text.toString())
        driver.screenshot(form, "phone-code")
        driver.click(form, "verification_button")
        // After a correct code, the form moves to the message sent screen and the phone shows as
        // verified on the server.
        assertEquals(MessageSentActivity::class.java, driver.next().javaClass)
        assertEquals("verified", driver.backend.customer(NEW_USER)?.getAsJsonObject("person")?.get("telephoneStatusValue")?.asString)

        val host = driver.app.getString(R.string.deep_link_host)
        // Opening the verification link with the new customer's token leads to the congratulations
        // screen and marks the e-mail VERIFIED.
        driver.launch(Uri.parse("https://$host/verification?token=${driver.backend.verificationToken(NEW_USER)}"))
        assertEquals(CongratulationsActivity::class.java, driver.next().javaClass)
        assertEquals("VERIFIED", driver.backend.customer(NEW_USER)?.getAsJsonObject("person")?.get("emailStatus")?.asString)
    }

    @Test
    fun dataPrivacyPolicyAskedByTheServerIsReadInItsScreenThenTheAccountIsCreated() {
        // Makes the server require a data privacy policy for US.
        driver.backend.setDataPrivacyActive("US")
        val form = registration("privateAccountButton") as ManualRegistrationActivity
        // Only the licence box is checked; the policy box is left to the policy screen.
        fill(form, NEW_USER, boxes = listOf("eula_checkbox"))
        assertEquals("the policy is still to accept", false, driver.view<View>(form, "floatingBottomButton")!!.isEnabled)
        driver.click(form, "dpp_text_view")
        // The tap on the policy text starts an activity; the test starts it from the captured
        // intent.
        val request = driver.nextIntent()
        val policy = driver.start(request) as DppActivity
        assertNull("the policy shows before any sign-in", shadowOf(driver.app).nextStartedActivity)
        // The web view (the host's part) reports the policy page loaded; the user then goes back.
        val page = policy.findViewById<WebView>(R.id.webView)
        // Reports the last loaded URL as finished, as the web view does once the page loads.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        driver.screenshot(policy, "data-privacy-policy")
        policy.onBackPressedDispatcher.onBackPressed()
        // Returns the policy screen's result to the form for the request that opened it; the
        // policy box must then be checked.
        driver.returnResult(policy, form, request)
        assertEquals(true, driver.view<CompoundButton>(form, "dpp_checkbox")!!.isChecked)
        driver.click(form, "floatingBottomButton")
        driver.waitFor("the new account") { driver.backend.customer(NEW_USER) }
    }

    @Test
    fun privateRegistrationInTwoStepsCreatesTheAccountWithItsVehicle() {
        // Turns on two-step registration, so the first submit leads to a second step.
        driver.features("RegistrationTwoStepsFeature")
        val form = registration("privateAccountButton") as ManualRegistrationActivity
        fill(form, NEW_USER)
        driver.click(form, "floatingBottomButton")
        // Waits until the second step fragment has a view; its fields are then found by R id.
        val step = driver.waitFor("the second step") {
            form.supportFragmentManager.fragments.firstOrNull { it is PrivateSecondStepRegistrationFragment }?.view
        }
        step.findViewById<TextView>(R.id.plate_input_field_text).text = "AB123CD"
        listOf(R.id.eula_checkbox, R.id.dpp_checkbox).forEach { step.findViewById<CompoundButton>(it)?.takeIf { box -> box.isShown }?.isChecked = true }
        driver.screenshot(form, "second-step")
        step.findViewById<View>(R.id.floatingBottomButton).performClick()
        val offer = driver.waitFor("the biometric offer") { driver.shownDialog() as? AlertDialog }
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertNotNull(driver.backend.customer(NEW_USER))
        // The vehicle list is polled until it has an entry; its first plate must be the one typed.
        driver.waitFor("its vehicle") { driver.backend.vehicles(NEW_USER).takeIf { it.isNotEmpty() } }
        assertEquals("AB123CD", driver.backend.vehicles(NEW_USER)[0].get("plate").asString)
    }

    @Test
    fun stateChosenOnTheSecondStepIsTheVehiclesRegion() {
        // With personal info on, the name and address fields are typed before the shared ones.
        driver.features("RegistrationTwoStepsFeature", "RegistrationPersonalInfoFeature")
        val form = registration("privateAccountButton") as ManualRegistrationActivity
        mapOf("firstNameTextInputField" to "Ann", "lastNameTextInputField" to "Lee", "street" to "Main Street", "zipCode" to "55401", "cityInput" to "Minneapolis")
            .forEach { (field, text) -> driver.type(form, field, text) }
        fill(form, NEW_USER)
        driver.click(form, "floatingBottomButton")
        val step = driver.waitFor("the second step") {
            form.supportFragmentManager.fragments.firstOrNull { it is PrivateSecondStepRegistrationFragment }?.view
        }
        step.findViewById<TextView>(R.id.plate_input_field_text).text = "AB123CD"
        val state = step.findViewById<TextInputLayout>(R.id.state_picker).editText as StatePickInputEditText
        // A touch-up event on the state field opens the dialog listing the states.
        state.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val states = (driver.shownDialog() as AlertDialog).listView
        // The position of Texas in the field's own list is used as both the clicked row and its
        // id; the vehicle region is then expected to be TX.
        val texas = state.listOfSelection!!.indexOf(States.TEXAS)
        states.performItemClick(states.adapter.getView(texas, null, states), texas, texas.toLong())
        listOf(R.id.eula_checkbox, R.id.dpp_checkbox).forEach { step.findViewById<CompoundButton>(it)?.takeIf { box -> box.isShown }?.isChecked = true }
        step.findViewById<View>(R.id.floatingBottomButton).performClick()
        driver.waitFor("the biometric offer") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("TX", driver.waitFor("its vehicle") { driver.backend.vehicles(NEW_USER).firstOrNull() }.get("regionPlate")?.asString)
    }

    @Test
    fun travelCardRegistrationCreatesTheHoldersAccountUnderTheCardOwner() {
        driver.features("FavouriteCountrySelectionFeature")
        // Saves NL as the favourite country; commit writes it before launch, so the app reads it
        // at start.
        driver.app.getParkeonSharedPreference().edit().putString("com.parkeon-mpp.androidapp.favourite_country", "NL").commit()
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.click(login, "registerButton")
        val dialog = driver.waitFor("the registration types") { driver.shownDialog() }
        dialog.findViewById<View>(R.id.travelCardAccountButton).performClick()
        driver.idle()
        // The card number and plate are typed on the login screen itself, before the form opens.
        driver.type(login, "travel_card_number_text_input_field", "1000000000001")
        driver.type(login, "plate_input_field", "AB12CD")
        driver.screenshot(login, "travel-card")
        driver.click(login, "floating_bottom_button")
        val form = driver.next() as ManualRegistrationActivity
        fill(form, NEW_USER)
        driver.click(form, "floatingBottomButton")
        val offer = driver.waitFor("the biometric offer") { driver.shownDialog() as? AlertDialog }
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val holder = driver.backend.customer(NEW_USER)!!
        // The stored card number has 19 digits where 13 were typed; the test asserts the server's
        // form and the owner's id as parentId.
        assertEquals("3060041000000000001", holder.get("travelCard")?.asString)
        assertEquals("TC-OWNER-1", holder.get("parentId")?.asString)
        driver.waitFor("the card's vehicle") { driver.backend.vehicles(NEW_USER).firstOrNull()?.get("plate")?.asString }
    }

    @Test
    fun businessRegistrationCreatesABusinessAccount() {
        val form = registration("businessAccountButton")
        fill(form, NEW_USER)
        driver.screenshot(form, "business-form")
        // Submits with the first of the three button names that is shown; if none is shown,
        // firstNotNullOf throws.
        listOf("button", "floating_bottom_button", "floatingBottomButton").firstNotNullOf { name ->
            driver.view<View>(form, name)?.takeIf { it.isShown }
        }.performClick()
        driver.waitFor("the business account") { driver.backend.customer(NEW_USER) }
        assertEquals("BUSINESS", driver.backend.customer(NEW_USER)?.get("customerCategory")?.asString)
    }

    @Test
    fun businessRegistrationWithTheEmailFieldHiddenOpensTheAccountUnderThePhone() {
        driver.features("EmailVisibilityFeature", on = false)
        val form = registration("businessAccountButton")
        fill(form, NEW_USER)
        driver.view<View>(form, "button")!!.performClick()
        // With the e-mail field hidden, the business account is looked up under PHONE rather than
        // the e-mail that fill typed.
        assertEquals("BUSINESS", driver.waitFor("the business account") { driver.backend.customer(PHONE) }.get("customerCategory").asString)
    }

    @Test
    fun takenEmailShowsTheFieldError() {
        // The e-mail is taken before the form opens, so submitting it must fail.
        driver.signUp(NEW_USER, PASSWORD)
        val form = registration("privateAccountButton")
        fill(form, NEW_USER)
        driver.click(form, "floatingBottomButton")
        val field = driver.view<TextInputLayout>(form, "mail_text_input_field")!!
        // Waits until the field carries an error, then compares it with the e-mail used string.
        driver.waitFor("the e-mail error") { field.error }
        driver.screenshot(form, "taken-email")
        assertEquals(form.getString(R.string.generic_email_used_error), field.error.toString())
    }

    @Test
    fun forgottenPasswordIsResetThroughTheLinkAndSignsIn() {
        // Created through Rest with both e-mail and phone; the reset below is requested by phone.
        runBlocking { Rest.createCustomer(CustomerModel(password = PASSWORD, person = PersonModel(email = NEW_USER, telephone = PHONE))) }
        driver.launch()
        val login = driver.next() as LoginActivity
        driver.click(login, "loginWithEmailButton")
        driver.click(login, "forgotButton")
        // opened skips other started screens until the forgot password one, which the test then
        // starts.
        val forgot = driver.start(driver.opened(ForgotPasswordActivity::class.java))
        // The spaced number is the account's PHONE, +16125550142.
        driver.type(forgot, "loginEditTextParent", "+1 612 555 0142")
        driver.screenshot(forgot, "forgot-password")
        driver.click(forgot, "floating_bottom_button")
        val sent = driver.next()
        assertEquals(MessageSentActivity::class.java, sent.javaClass)
        driver.screenshot(sent, "message-sent")

        val host = driver.app.getString(R.string.deep_link_host)
        // The reset link carries the backend's last reset token for the account.
        driver.launch(Uri.parse("https://$host/newPassword?token=${driver.backend.lastResetToken(NEW_USER)}"))
        val reset = driver.next()
        // The user taps the field, which takes the focus, and types there.
        val field = driver.view<TextInputLayout>(reset, "newPasswordTextInputField")!!.editText!!
        // Touching the field must give it focus before the typing.
        driver.touch(reset, field)
        assertEquals(true, field.hasFocus())
        driver.type(reset, "newPasswordTextInputField", NEW_PASSWORD)
        driver.screenshot(reset, "new-password")
        driver.click(reset, "floatingBottomButton")
        val done = driver.waitFor("the password changed popup") { driver.shownDialog() as? AlertDialog }
        driver.screenshot(reset, "password-changed")
        // Confirming the popup returns to the login screen, where only the new password is used.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val again = driver.next() as LoginActivity
        driver.signIn(again, NEW_USER, NEW_PASSWORD)
        driver.next() as MainActivity
    }

    private companion object
 {
        const val NEW_USER = "newcomer@example.com"
        const val PASSWORD = "Secret-123"
        // The number that fill sets on forms and that SMS codes are sent to.
        const val PHONE = "+16125550142"
        const val NEW_PASSWORD = "Renewed-456"
    }
}
