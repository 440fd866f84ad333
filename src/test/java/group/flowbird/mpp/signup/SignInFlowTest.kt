/*
 * Drives the app's login screen under Robolectric through the ways in other than a plain e-mail
 * and password: an empty login, a phone number, a phone number that a brand feature requires,
 * remember-me, a biometric sign-in and two Google registrations. Where a test needs an account, it
 * creates one through the driver's signUp or Rest.createCustomer, sets brand features, then opens
 * the login screen and works its views by id name. Casting driver.next() to an activity class is
 * the check that the flow reached that screen, because any other screen fails the cast.
 * Server-side results are read back from driver.backend as JSON.
 */
package group.flowbird.mpp.signup

import android.app.Activity
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.InputPhoneNumberFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** Job 2: the ways in from the login screen besides e-mail and password. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInFlowTest {

    /**
     * JUnit 4 builds a new instance of the class for each test, so every test gets its own driver,
     * started in start and closed in close.
     */
    private val driver = AppDriver()

    @Before
    fun start() = driver.startBackend()

    @After
    fun close() = driver.close()

    /**
     * Launches the app and expects its first screen to be the login screen; the cast throws if a
     * different screen comes first.
     */
    private fun login(): LoginActivity {
        driver.launch()
        return driver.next() as LoginActivity
    }

    @Test
    fun emptyLoginShowsTheFieldErrorAndSendsNothing() {
        val login = login()
        driver.signIn(login, "", PASSWORD)
        driver.screenshot(login, "empty-login")
        assertEquals(login.getTranslatedString(R.string.error_missing_email), driver.shownDialogText())
        // No activity was started, so the empty login never left the login screen.
        assertEquals(null, shadowOf(driver.app).nextStartedActivity)
    }

    @Test
    fun phoneNumberAndPasswordReachTheMainScreen() {
        // The account has only a telephone, so the helper makes the number its login.
        signUp(PersonModel(telephone = "+16125550123"))
        val login = login()
        // The number is typed with spaces, while the stored login has none; reaching the main
        // screen shows the two still match.
        driver.signIn(login, "+1 612 555 0123", PASSWORD)
        driver.next() as MainActivity
    }

    @Test
    fun customerWithoutPhoneGivesOneWhenTheBrandRequiresIt() {
        driver.signUp(USER, PASSWORD)
        // Switched on after the account exists but before the login screen opens.
        driver.features("PhoneNumberRequired")
        val login = login()
        driver.signIn(login, USER, PASSWORD)
        driver.waitFor("the phone number screen") {
            login.supportFragmentManager.fragments.firstOrNull { it is InputPhoneNumberFragment && it.isVisible }
        }
        driver.screenshot(login, "phone-required")
        // Typed without a country code; the assertion below expects the stored number with +1 in
        // front, so 6125550199 becomes +16125550199.
        driver.type(login, "phone_selection_input_field", "6125550199")
        driver.click(login, "floating_bottom_button")
        driver.next() as MainActivity
        assertEquals("+16125550199", driver.backend.customer(USER)?.get("person")?.asJsonObject?.get("telephone")?.asString)
    }

    @Test
    fun rememberMeSignsInAgainOnTheNextStart() {
        driver.signUp(USER, PASSWORD)
        val login = login()
        // The remember-me box is on the e-mail login page, so that page is opened first.
        driver.click(login, "loginWithEmailButton")
        driver.check(login, "rememberMeCheckBox")
        driver.signIn(login, USER, PASSWORD)
        driver.next() as MainActivity
        // A second launch with no sign-in call: the login screen shows and then the main screen
        // follows on its own.
        driver.launch()
        (driver.next() as LoginActivity).let { driver.screenshot(it, "remembered") }
        driver.next() as MainActivity
    }

    @Test
    fun biometricOfferKeepsThePasswordForABiometricSignIn() {
        signUp(PersonModel(email = USER, passwordStatus = "user"))
        // Makes the platform biometric manager report that authentication is possible; the test
        // then waits for the app's offer dialog.
        Shadow.extract<ShadowBiometricManager>(driver.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val login = login()
        driver.signIn(login, USER, PASSWORD)
        val offer = driver.waitFor("the biometric offer") { driver.shownDialog() as? AlertDialog }
        driver.screenshot(login, "biometric-offer")
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        driver.next() as MainActivity

        // A fresh launch: the e-mail field is expected to hold USER and the password field to be
        // empty.
        val again = login()
        driver.click(again, "loginWithEmailButton")
        val fields = listOf("loginEditText", "passwordEditText").map { driver.view<TextInputLayout>(again, it)!!.editText!! }
        assertEquals(USER, fields[0].text.toString())
        assertEquals("", fields[1].text.toString())
        // Focusing the empty password field brings the biometric prompt back, and passing it signs
        // in without a typed password.
        fields[1].requestFocus()
        driver.waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        driver.next() as MainActivity
    }

    @Test
    fun googleAccountWithoutCustomerOpensTheRegistrationPrefilledAndCreatesIt() {
        driver.features("GoogleSignInFeature")
        // The account given here is the one whose id, g-42, the test later finds as googleId on
        // the created customer.
        GoogleSignIn.answerWith(GoogleSignInAccount("g-42", USER, "Ada", "Lovelace", "google-id-token"))
        val login = login()
        driver.click(login, "googleButton")
        val request = driver.nextIntent()
        // Google's account picker (the host's part) answers with the stand-in's account.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, Intent())
        driver.idle()
        val popup = driver.waitFor("the e-mail popup") { driver.shownDialog() as? AlertDialog }
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
        // Picks the private account type; the safe calls do nothing when no dialog or button is
        // shown.
        driver.shownDialog()?.findViewById<View>(login.resources.getIdentifier("privateAccountButton", "id", login.packageName))?.performClick()
        val form = driver.next()
        val mail = driver.view<TextInputLayout>(form, "mail_text_input_field")!!
        assertEquals(USER, mail.editText!!.text.toString())
        // The e-mail taken from Google is prefilled, and the field is disabled.
        assertEquals(false, mail.isEnabled)
        driver.screenshot(form, "google-registration")
        driver.pickLanguage(form, "English")
        // The phone field and both legal boxes are filled only when shown, so the test passes
        // whichever of them the brand shows.
        driver.view<TextInputLayout>(form, "phone_selection_input_field")?.takeIf { it.isShown }?.editText?.setText("+16125550177")
        listOf("eula_checkbox", "dpp_checkbox").forEach { driver.view<CompoundButton>(form, it)?.takeIf { box -> box.isShown }?.isChecked = true }
        driver.click(form, "floatingBottomButton")
        driver.waitFor("the Google customer") { driver.backend.customer(USER) }
        assertEquals("g-42", driver.backend.customer(USER)?.getAsJsonObject("person")?.get("googleId")?.asString)
    }

    @Test
    fun googleRegistrationWithTheEmailFieldHiddenOpensTheAccountUnderTheGoogleEmail() {
        driver.features("GoogleSignInFeature")
        // Each features call prepends its entries, so here Google sign-in is on and the e-mail
        // field is off.
        driver.features("EmailVisibilityFeature", on = false)
        GoogleSignIn.answerWith(GoogleSignInAccount("g-43", USER, "Ada", "Lovelace", "google-id-token"))
        val login = login()
        driver.click(login, "googleButton")
        shadowOf(login).receiveResult(driver.nextIntent(), Activity.RESULT_OK, Intent())
        driver.idle()
        driver.waitFor("the e-mail popup") { driver.shownDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
        driver.shownDialog()?.findViewById<View>(login.resources.getIdentifier("privateAccountButton", "id", login.packageName))?.performClick()
        val form = driver.next()
        driver.pickLanguage(form, "English")
        driver.view<TextInputLayout>(form, "phone_selection_input_field")?.takeIf { it.isShown }?.editText?.setText("+16125550177")
        listOf("eula_checkbox", "dpp_checkbox").forEach { driver.view<CompoundButton>(form, it)?.takeIf { box -> box.isShown }?.isChecked = true }
        driver.click(form, "floatingBottomButton")
        // Even with the e-mail field hidden, the account is found under the Google e-mail and has
        // it as its login.
        assertEquals(USER, driver.waitFor("the Google customer") { driver.backend.customer(USER) }.get("login").asString)
    }

    /** A customer as the stand-in stores it; a login by phone alone is the number. */
    private fun signUp(person: PersonModel) = runBlocking {
        // The login is the e-mail when there is one, else the telephone; with neither, the !!
        // throws. runBlocking holds the test until the account is created.
        Rest.createCustomer(CustomerModel(login = person.email ?: person.telephone!!, password = PASSWORD, person = person))
    }

    private companion object {
        const val USER = "rider@example.com"
        const val PASSWORD = "Secret-123"
    }
}
