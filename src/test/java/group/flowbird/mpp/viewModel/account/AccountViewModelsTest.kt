/*
 * Drives the account view models against the backend from startBackend, with a Screen supplying
 * the view models and the signed-in session. Each test signs a customer up and calls a view model
 * method. It then polls the result LiveData with await until the asynchronous answer lands. It
 * checks both that answer and what the server or the account repository kept: the reminder flag,
 * an e-mail change with its conflict, and a business billing account's remaining credit.
 */
package group.flowbird.mpp.viewModel.account

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountViewModelsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend and
     * stops it in tearDown.
     */
    private val backend = startBackend()
    private val screen = Screen()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun emailReminderIsSavedOnTheAccountAndReadBack() {
        val customer = screen.signedIn("noa@example.com")
        val notifications = screen.viewModel<AccountNotificationViewModel>()
        // As the e-mail reminder screen sends it: the offer choices as they stand (a new customer made none).
        notifications.patchCustomerReminders(
            customer,
            AccountNotificationData(
                customer.isAcceptOffersEmail, customer.isAcceptOffersPush, customer.defaultUserTypeCategory,
                null, ChannelNotificationData(isReminder = true), null
            )
        )
        // await runs the main looper until patchCustomer is non-null, so the flag is read from the
        // view model's answer.
        assertEquals(true, await { notifications.patchCustomer.value }.isEmailReminder)

        // A second view model, as if the screen were opened again, so the flag comes from a new
        // fetch and not from the first view model's state.
        val reopened = screen.viewModel<AccountNotificationViewModel>()
        reopened.getLatestCustomer()
        val latest = await { reopened.latestCustomer.value }
        assertEquals(true, latest.isEmailReminder)
        // getLatestCustomer also puts the fetched customer into the account repository, and
        // assertSame requires the very same instance.
        assertSame(latest, screen.accountRepository.currentCustomer)
    }

    @Test
    fun emailChangeIsSavedAndATakenOneRefused() {
        // Registers the address the second customer will try to take, so the first update meets a
        // conflict.
        runBlocking { signUp("taken@example.com", "secret1") }
        val customer = screen.signedIn("ivy@example.com")
        val information = screen.viewModel<AccountInformationViewModel>()
        customer.updateEmail("taken@example.com")
        information.updateEmailCustomer(customer)
        // The cast fails the test if a Success arrives instead of the Error with code 409.
        assertEquals(409, (await { information.updatedCustomer.value } as HttpResult.Error).parkeonApiError.errorCode)

        customer.updateEmail("ivy.new@example.com")
        information.updateEmailCustomer(customer)
        // The safe cast keeps await polling while updatedCustomer still holds the earlier Error,
        // until the Success with the new address arrives.
        assertEquals("ivy.new@example.com", await { (information.updatedCustomer.value as? HttpResult.Success)?.data }.getEmail())
    }

    @Test
    fun businessBillingAccountShowsTheCreditLeftAfterASessionPaidOnAccount() {
        // A BUSINESS customer cannot come from signedIn, so it is created through Rest, and the
        // session and repository are then set by hand as signedIn does.
        val business = runBlocking {
            Rest.createCustomer(
                CustomerModel(password = "secret1", customerCategory = CustomerCategory.BUSINESS, person = PersonModel(email = "biz@example.com", favouriteCountry = "FR"))
            ).body()!!
        }
        signAs(business.login, "secret1")
        screen.accountRepository.currentCustomer = business
        runBlocking {
            // An hour in zone 101 is prepared, then confirmed on the billing account, so its cost
            // is charged to the parking credit.
            val session = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", durationMinutes = 60)).body()!!
            Rest.orderConfirmationBillingAccountCall(session, null, false, false)
        }
        val section = screen.viewModel<PaymentSectionViewModel>()
        // With zone 101 at 2.40 an hour, as the bookmark and charging tests price it, 97.60 is a
        // credit of 100.00 less that hour, compared as a two-decimal string.
        section.getBillingAccount()
        // The invoiced credit less the hour in zone 101.
        assertEquals("97.60", await { section.billingAccountLiveData.value }.data!!.parkingCredit!!.remainingAmount)
    }
}
