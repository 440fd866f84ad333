/*
 * Runs PaymentMethodsRepository against a local test backend and a fresh Room database. It checks
 * that a method added on the server, and methods listed from it, are written to the payment
 * methods table. The customer is signed up and signed in first, and the session repository carries
 * that customer as current before the repository is built.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.signAs
import group.flowbird.mpp.rest.signUp
import group.flowbird.mpp.rest.startBackend
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsRepositoryTest {
    private val backend = startBackend()
    private val db = RuntimeEnvironment.getApplication().let {
        it.deleteDatabase(DBModule.DATABASE_NAME)
        DBModule().provideFlowbirdDB(it)
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    @Test
    fun serverPaymentMethodsAreKeptInTheDatabase() = runBlocking {
        val customer = signUp("pam@example.com", "secret1")
        signAs(customer.login, "secret1")
        val flowbirdRepository = FlowbirdRepository().apply { accountRepository.currentCustomer = customer }
        val repository = PaymentMethodsRepository(db, flowbirdRepository)

        val added = repository.addPaymentMethod(PaymentMethodModel(clsValue = "BANK_CARD", label = "Visa")) as HttpResult.Success
        // After adding, the table holds only the method the server returned, under the uid it
        // assigned.
        assertEquals(listOf(added.data!!.uid), db.paymentMethodsDao().getPaymentMethods().map { it.uid })

        // Emptying the table first shows that the listing call refills it from the server.
        db.paymentMethodsDao().deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        val listed = repository.requestPaymentMethods() as HttpResult.Success
        assertEquals(1, listed.data!!.size)
        assertEquals("Visa", db.paymentMethodsDao().getPaymentMethod(added.data!!.uid!!)!!.label)
    }
}
