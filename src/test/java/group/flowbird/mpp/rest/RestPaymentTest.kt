/*
 * Covers payment-method and billing calls against a BackendServer started for each test. A direct
 * debit stays PENDING until the bank page, reached through the returned redirect URL, receives an
 * IBAN by POST. Provider settings are turned into a provider object. An update keeps the stored
 * status, and a business customer's parking credit is charged by a confirmed session. Each test
 * signs up and signs in before making its authenticated calls.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.card.PayExPaymentProvider
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.repository.BaseRepository
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class RestPaymentTest {

    private val backend: BackendServer = startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun directDebitIsValidOnceTheBankPageTakesItsIban() = runBlocking {
        val customer = signUp("ida@example.com", "secret1")
        signAs(customer.login, "secret1")
        val account = PaymentMethodModel(type = "directDebit", data = PaymentMethodData(pspReference = "buckaroo"))
        // validateIBan returns the URL of the bank page, and the method is created in PENDING
        // state.
        val redirect = (BaseRepository.safeApiCall { Rest.validateIBan(account) } as HttpResult.Success).data!!
        // Reads the status of the single stored method. The local function is not suspend, so it
        // wraps the call in runBlocking.
        fun status() = runBlocking { Rest.getPaymentMethodsSuspend(customer.customerId).body()!!.single().status }
        assertEquals("PENDING", status())

        // Only loading the page with a GET leaves the method pending.
        OkHttpClient().newCall(Request.Builder().url(redirect.redirectUrl!!).build()).execute().use { assertEquals(200, it.code) }
        assertEquals("PENDING", status())
        // Posting an IBAN and a holder answers with a 302. Redirects are not followed, so that
        // code stays visible, and the method is then VALID.
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(redirect.redirectUrl!!)
            .post(FormBody.Builder().add("iban", "NL91ABNA0417164300").add("holder", "Ida").build()).build()).execute().use { assertEquals(302, it.code) }
        assertEquals("VALID", status())

        // Validation without the data reference fails with 400.
        val noReference = BaseRepository.safeApiCall { Rest.validateIBan(PaymentMethodModel(type = "directDebit")) } as HttpResult.Error
        assertEquals(400, noReference.parkeonApiError.errorCode)
    }

    @Test
    fun paymentProviderIsBuiltFromItsSettings() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // A known provider name builds a PayExPaymentProvider. An unknown one is still a Success,
        // with null data rather than an Error.
        val payEx = BaseRepository.safeApiCall { Rest.getPaymentProvider(context, "payex") } as HttpResult.Success
        assertTrue(payEx.data is PayExPaymentProvider)
        assertNull((BaseRepository.safeApiCall { Rest.getPaymentProvider(context, "unknown-psp") } as HttpResult.Success).data)
    }

    @Test
    fun aPaymentMethodIsReplacedButKeepsItsStatus() = runBlocking {
        val customer = signUp("jon@example.com", "secret1")
        signAs(customer.login, "secret1")
        val card = Rest.createPaymentAccount(PaymentMethodModel(type = "BANK_CARD", label = "Card")).body()!!
        // The update applies the new label but ignores the status sent, so the stored method stays
        // VALID.
        val updated = Rest.updatePaymentAccount(card.copy(label = "Work card", status = "BLOCKED")).body()!!
        assertEquals("Work card", updated.label)
        assertEquals("VALID", Rest.getPaymentMethodsSuspend(customer.customerId).body()!!.single().status)
    }

    @Test
    fun billingAccountCreditIsConsumedByTheSessionsBilledToIt() = runBlocking {
        // The BUSINESS category is what gives this customer a billing account. The personal
        // customer below gets 404.
        val business = Rest.createCustomer(
            CustomerModel(password = "secret1", customerCategory = CustomerCategory.BUSINESS, person = PersonModel(email = "kim@example.com"))
        ).body()!!
        signAs(business.login, "secret1")
        val order = Rest.prepareOrder(Order(pos = "101", vehiclePlate = "AB123CD", durationMinutes = 60)).body()!!
        // Confirming a one-hour order at 2.40 charges the parking credit: 2.40 consumed and 97.60
        // remaining, so the credit totals 100.00.
        Rest.orderConfirmationBillingAccountCall(order, null, false, false)
        val credit = (BaseRepository.safeApiCall { Rest.getBillingAccount(business.login) } as HttpResult.Success).data!!.data!!.parkingCredit!!
        assertEquals("2.40", credit.consumedAmount)
        assertEquals("97.60", credit.remainingAmount)

        val personal = signUp("lea@example.com", "secret1")
        signAs(personal.login, "secret1")
        // A personal customer has no billing account, which gives 404.
        assertEquals(404, (BaseRepository.safeApiCall { Rest.getBillingAccount(personal.login) } as HttpResult.Error).parkeonApiError.errorCode)
    }
}
