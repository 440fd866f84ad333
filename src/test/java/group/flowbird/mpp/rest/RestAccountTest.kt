/*
 * Exercises the account calls of Rest against a BackendServer started for each test: sign-up,
 * login, profile patching, password reset, phone verification and postcode lookup. Most calls go
 * through BaseRepository.safeApiCall. Its HttpResult is either Success with the body, or Error
 * carrying a parsed API error with code, message, status and wording. signAs replaces the
 * authorization header for all later calls, so within a test the order of signUp, signAs and the
 * authenticated call decides which account is used.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class RestAccountTest {

    private val backend: BackendServer = startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun loginChecksThePasswordAndMapsTheErrorBody() = runBlocking {
        val customer = signUp("ann@example.com", "secret1")
        // A HEAD on a registered e-mail answers 200 and one on an unknown e-mail answers 204. Both
        // come back through safeApiCall with their status code.
        assertEquals(200, BaseRepository.safeApiCall { Rest.headCustomerSuspend("ann@example.com") }.code)
        assertEquals(204, BaseRepository.safeApiCall { Rest.headCustomerSuspend("bob@example.com") }.code)

        signAs("ann@example.com", "secret1")
        val ok = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(customer.login) } as HttpResult.Success
        assertEquals(customer.customerId, ok.data!!.customerId)

        signAs("ann@example.com", "wrong")
        // With a wrong password the error body is mapped into errorCode 401, a clear message and a
        // status string.
        val error = (BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(customer.login) } as HttpResult.Error).parkeonApiError
        assertEquals(401, error.errorCode)
        assertEquals("Invalid credentials", error.clearMessage)
        assertEquals("UNAUTHORIZED", error.status)
    }

    @Test
    fun theAppSignsItsCallsWithTheStoredCredentials() = runBlocking {
        val customer = signUp("oli@example.com", "secret1")
        // No credentials have been stored yet and signAs has not been called, so this unsigned
        // call is refused.
        assertEquals(401, Rest.getCustomerAfterLogin(customer.login).code())
        // Storing the login and password through CredentialsKeeper is enough for the next call to
        // be signed, without any signAs.
        CredentialsKeeper(RuntimeEnvironment.getApplication()).apply {
            saveLogin(customer.login)
            savePassword("secret1")
        }
        assertEquals(200, Rest.getCustomerAfterLogin(customer.login).code())
    }

    @Test
    fun customerIsPatchedAndPasswordReset() = runBlocking {
        val customer = signUp("cid@example.com", "secret1")
        signAs(customer.login, "secret1")
        // Both changes are made only on the local model and then sent in one update call. The
        // phone change is checked on a fresh fetch below.
        customer.updatePhone("+33600000000")
        customer.updateEmail("cid.new@example.com")
        val patched = BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) } as HttpResult.Success
        assertEquals("cid.new@example.com", patched.data!!.getEmail())
        assertEquals("+33600000000", (Rest.getCustomerAfterLogin(customer.login).body()!!).getPhone())

        // An unknown address gives an Error with IDENTIFIER_NOT_FOUND, while the known login
        // returns the account's current, already patched e-mail.
        val unknown = BaseRepository.safeApiCall { Rest.resetPassword("nobody@example.com") } as HttpResult.Error
        assertEquals(ErrorWording.IDENTIFIER_NOT_FOUND, unknown.parkeonApiError.errorWording)
        assertEquals("cid.new@example.com", Rest.resetPassword(customer.login).body()!!.email)
        // The reset token is read back from the server, and the new password must then work for
        // signed calls.
        Rest.resetNewPassword(backend.lastResetToken(customer.login), "secret2")
        signAs(customer.login, "secret2")
        assertEquals(200, Rest.getCustomerAfterLogin(customer.login).code())
    }

    @Test
    fun phoneIsVerifiedWithTheTextedCode() = runBlocking {
        val phone = "+33611111111"
        // The customer is created with a telephone number, so the verification below applies to
        // this account.
        val customer = Rest.createCustomer(
            CustomerModel(password = "secret1", person = PersonModel(email = "fay@example.com", telephone = phone))
        ).body()!!
        // The server keeps the code it sends, so the test can read it back with lastPhoneCode.
        assertEquals(204, Rest.sendPhoneVerificationCode(phone).code())
        val code = backend.lastPhoneCode(phone)
        // Prefixing a digit turns the real code into one that cannot match, which gives 406.
        val wrong = BaseRepository.safeApiCall { Rest.verifyPhoneCode(phone, "9$code") } as HttpResult.Error
        assertEquals(406, wrong.parkeonApiError.errorCode)
        assertTrue(BaseRepository.safeApiCall { Rest.verifyPhoneCode(phone, code) } is HttpResult.Success)
        signAs(customer.login, "secret1")
        assertEquals("verified", Rest.getCustomerAfterLogin(customer.login).body()!!.person.telephoneStatusValue)

        // Five sends to another number are accepted and the sixth is refused with
        // MAXIMUM_ATTEMPTS_REACHED. A separate number keeps this count apart from the verified
        // one.
        repeat(5) { Rest.sendPhoneVerificationCode("+33622222222") }
        val sixth = BaseRepository.safeApiCall { Rest.sendPhoneVerificationCode("+33622222222") } as HttpResult.Error
        assertEquals(ErrorWording.MAXIMUM_ATTEMPTS_REACHED, sixth.parkeonApiError.errorWording)
    }

    @Test
    fun addressIsFoundByPostCodeAndHouseNumber() = runBlocking {
        // The lookup accepts the postcode in lower case and with a space. A house number the
        // server has no record of gives 404.
        val found = BaseRepository.safeApiCall { Rest.getPostCode("NL", "1012 js", "12a") } as HttpResult.Success
        assertEquals(PostCodeAddress("Dam", "Amsterdam"), found.data)
        val beyond = BaseRepository.safeApiCall { Rest.getPostCode("NL", "1012JS", "21") } as HttpResult.Error
        assertEquals(404, beyond.parkeonApiError.errorCode)
    }
}
