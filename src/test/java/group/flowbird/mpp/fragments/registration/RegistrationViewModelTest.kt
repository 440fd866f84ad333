/*
 * Drives RegistrationViewModel against a local test backend, covering account creation,
 * duplicate-email reporting, email login, phone code verification and vehicle creation after
 * sign-up. Each test takes a view model from the Screen helper and records its result streams with
 * record before starting an action, so values sent by that action are captured. await then waits
 * for the first recorded value.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import group.flowbird.mpp.viewModel.record
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {

    /**
     * The backend starts with each test instance and is stopped in tearDown.
     */
    private val backend = startBackend()
    private val screen = Screen()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun registrationCreatesTheCustomerAndReportsATakenEmail() {
        val registration = screen.viewModel<RegistrationViewModel>()
        val created = registration.record(registration.customerModelResult)
        val availability = registration.record(registration.checkAvailableCustomerResult)
        registration.newCustomer = CustomerModel(password = "secret1", person = PersonModel(email = "reg@example.com", favouriteCountry = "FR"))
        registration.createEmailCustomer()
        assertEquals("reg@example.com", await { created.firstOrNull() }.login)
        // Creation also sets the current customer on the screen's account repository.
        assertEquals("reg@example.com", screen.accountRepository.currentCustomer.login)
        registration.checkAvailableCustomer("reg@example.com")
        // The availability check yields 200 for the address just registered.
        assertEquals(200, await { availability.firstOrNull() })

        // A second view model tries the same email with another password and reports a duplicate
        // instead of a created customer.
        val again = screen.viewModel<RegistrationViewModel>()
        val duplicate = again.record(again.isDuplicateEmailResult())
        again.newCustomer = CustomerModel(password = "other12", person = PersonModel(email = "reg@example.com", favouriteCountry = "FR"))
        again.createEmailCustomer()
        assertEquals(true, await { duplicate.firstOrNull() })
    }

    @Test
    fun loginKeepsTheCredentialsThatSignTheCallsAndReportsAWrongPassword() {
        // The customer is created directly on the backend, so only the login goes through the view
        // model.
        runBlocking { signUp("lou@example.com", "secret1") }
        val login = screen.viewModel<RegistrationViewModel>()
        val errors = login.record(login.callError)
        val customers = login.record(login.emailLoginResult)

        login.emailLogin("lou@example.com", "wrong12") {}
        // The wrong password reaches callError with code 401.
        assertEquals(401, await { errors.firstOrNull() }.errorCode)
        login.emailLogin("lou@example.com", "secret1") {}
        assertEquals("lou@example.com", await { customers.firstOrNull() }.login)
    }

    @Test
    fun phoneCodeOfTheNewCustomerIsCheckedAndAWrongOneReported() {
        val phone = "+33611111111"
        val registration = screen.viewModel<RegistrationViewModel>()
        registration.newCustomer = CustomerModel(password = "secret1", person = PersonModel(telephone = phone, favouriteCountry = "FR"))
        val sent = registration.record(registration.getVerificationCodeResult)
        val refused = registration.record(registration.verifyResponseCodeError)
        val verified = registration.record(registration.verifiedCodeResult)
        registration.sendVerificationCode()
        assertEquals(true, await { sent.firstOrNull() })

        // The code is read from the backend, which keeps the last one sent to each phone number.
        val code = backend.lastPhoneCode(phone)
        // The wrong code is whichever of the two fixed codes differs from the real one.
        registration.verifyCode(if (code == "000000") "111111" else "000000", phone)
        assertEquals(406, await { refused.firstOrNull() }.code)
        registration.verifyCode(code, phone)
        assertEquals(true, await { verified.firstOrNull() })
        // Verification also updates the new customer's telephone status.
        assertEquals("verified", registration.newCustomer!!.person.telephoneStatusValue)
    }

    @Test
    fun vehicleTypedDuringRegistrationIsCreatedOnceTheCustomerExists() {
        val registration = screen.viewModel<RegistrationViewModel>()
        val customers = registration.record(registration.customerModelResult)
        val vehicles = registration.record(registration.createdVehicle)
        registration.newCustomer = CustomerModel(password = "secret1", person = PersonModel(email = "rvi@example.com", favouriteCountry = "FR"))
        registration.unsavedRegistrationVehicle = NotIdentifiedVehicle("Car", "ab-12", "FR", null, "CAR")
        registration.createEmailCustomer()
        await { customers.firstOrNull() }

        // The vehicle call needs signed-in requests, so the test signs in as the new customer
        // first.
        signAs("rvi@example.com", "secret1")
        registration.createVehicle()
        // The typed plate ab-12 comes back as AB12, and the pending vehicle is cleared once
        // created.
        assertEquals("AB12", await { vehicles.firstOrNull() }.plate)
        assertEquals(null, registration.unsavedRegistrationVehicle)
    }
}
