/*
 * Exercises the payment method view models against the backend from startBackend. The tests save a
 * card as default and for business, list and delete methods, top up the e-purse with a card, and
 * add a direct debit through an IBAN redirect. Payment accounts are created straight through Rest.
 * Each view model is then driven and its LiveData, or a flow gathered with record, is polled with
 * await. Some steps act as the outside party would: the test marks a top-up paid on the backend or
 * posts an IBAN form to the redirect URL, to reach state the app only sees after those events.
 */
package group.flowbird.mpp.viewModel.account

import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.viewModel.record
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsViewModelsTest {

    private val backend = startBackend()
    private val screen = Screen()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun cardUsedForAPaymentIsSavedAsTheDefaultThenListedAndRemoved() {
        screen.signedIn("pay@example.com")
        // Two bank cards are created in this order; the first is later deleted and the second
        // becomes the default.
        val (visa, amex) = runBlocking {
            listOf("Visa", "Amex").map { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "BANK_CARD", label = it)).body()!! }
        }
        val save = screen.viewModel<SavePaymentMethodViewModel>()
        // Saving with useForBusinessParking set is what makes the returned method's type read
        // business.
        save.updatePaymentMethod(amex, isDefault = true, useForBusinessParking = true, label = "Work card")
        assertEquals("business", await { save.updatedPaymentMethodResult.value }.data.type)

        val list = screen.viewModel<PaymentMethodsRecyclerViewModel>()
        list.requestPaymentMethods()
        val shown = await { list.paymentMethodsData.value }.paymentMethods!!
        // The list keeps creation order, and only the updated card carries its new label and the
        // default flag.
        assertEquals(listOf("Visa" to false, "Work card" to true), shown.map { it.label to it.isDefault })

        // record starts collecting before the delete, so the emission that the delete causes lands
        // in the list.
        val removed = list.record(list.onRemoveMethodSuccess)
        list.deletePaymentAccount(visa.uid!!, isDefault = false, isForce = false)
        assertEquals(false, await { removed.firstOrNull() })
        // Deleting the same uid again finds nothing on the server, so the second call ends on
        // onRemoveMethodError with code 404.
        list.deletePaymentAccount(visa.uid!!, isDefault = false, isForce = false)
        assertEquals(404, await { list.onRemoveMethodError.value }.errorCode)
    }

    @Test
    fun topUpPaidWithACardRaisesTheEPurseBalanceOnlyOncePaidAndEntersItsHistory() {
        screen.signedIn("epu@example.com")
        val card = runBlocking { Rest.createPaymentAccount(PaymentMethodModel(clsValue = "BANK_CARD", label = "Visa")).body()!! }
        val ePurse = screen.viewModel<EPurseViewModel>()
        // An empty request model is enough to create a top-up order; its id and shortId feed the
        // confirmation below.
        ePurse.topUpOrderCreate(CreateOrderTopUpReqModel())
        val order = await { ePurse.topUpOrderCreated.value }
        // topUpOrderConfirm needs an activity, so one is built with Robolectric but not started;
        // 20 is the amount that later shows as the balance.
        val activity = Robolectric.buildActivity(EPurseActivity::class.java).get()
        ePurse.topUpOrderConfirm(activity, order.id, order.shortId, card, 20, screen.fragment.secureV2Params)
        await { ePurse.topUpOrderConfirmed.value }

        ePurse.getSavedPaymentMethods()
        // The e-purse is listed among the saved payment methods as the entry of type EPURSE, and
        // its uid addresses both the balance and the history.
        val uid = await { ePurse.savedPaymentMethods.value?.firstOrNull { it.type == "EPURSE" } }.uid!!
        ePurse.getUpdatedEPurseData(uid)
        assertEquals("the card charge is unpaid until the provider takes it", 0.0, await { ePurse.ePursePaymentMethod.value }.data.balance!!, 0.001)
        // Only after the backend marks the order paid does a new read of the e-purse show the 20.
        backend.setTopUpPaid(order.id!!)
        ePurse.getUpdatedEPurseData(uid)
        // takeIf keeps await polling past the 0.0 still held in ePursePaymentMethod until the
        // refreshed balance arrives.
        assertEquals(20.0, await { ePurse.ePursePaymentMethod.value?.data?.balance?.takeIf { it > 0 } }, 0.001)
        // getOperations is given only the operation type, so the e-purse uid is set on the view
        // model beforehand.
        ePurse.setAccUid(uid)
        ePurse.getOperations(EPurseOperationType.TOP_UP)
        assertEquals(listOf(20.0), await { ePurse.operations.value }.map { it.amount })
    }

    @Test
    fun directDebitOfTheLegalEntityStaysPendingUntilTheBankTakesItsIbanAndARefusedOneIsAnError() {
        // The person object belongs to the customer that signedIn also put into the repository, so
        // the legal entity id set here is the one getLegalEntity can see.
        screen.signedIn("ddi@example.com").person.legalEntityId = "LE1"
        val add = screen.viewModel<AddDirectDebitViewModel>()
        add.getLegalEntity()
        val reference = await { add.legalEntityLiveData.value }.defaultPSPReferenceForDirectDebit
        val redirects = mutableListOf<IBanRedirect>()
        // observeForever keeps every redirect and not just the latest value, so the second
        // validation's redirect can later be read at index 1.
        add.iBanValidationLiveData.observeForever { it?.let(redirects::add) }
        add.performIBanValidation(PaymentMethodModel(PaymentMethodType.DIRECT_DEBIT.toString(), true, "ddi@example.com", PaymentMethodData(pspReference = reference), "", null, "IPv4"))
        val redirect = await { redirects.firstOrNull() }

        val account = screen.viewModel<DirectDebitAccountViewModel>()
        account.loadAccount(redirect.paymentAccountUid)
        // Before the bank form is posted, the new account is PENDING.
        assertEquals("PENDING", await { (account.account.value as? HttpResult.Success)?.data }.status)
        // Posts the IBAN and holder as a form to the redirect URL, as the bank's page would, and
        // closes the response unread.
        fun bank(iban: String) = OkHttpClient().newCall(Request.Builder().url(redirect.redirectUrl!!)
            .post(FormBody.Builder().add("iban", iban).add("holder", "Ida").build()).build()).execute().close()
        bank("NL91 ABNA 0417 1643 00")
        account.loadAccount(redirect.paymentAccountUid)
        // takeIf makes await reload-poll until VALID shows; await fails the test after ten seconds
        // without it.
        await { (account.account.value as? HttpResult.Success)?.data?.status?.takeIf { it == "VALID" } }

        add.performIBanValidation(PaymentMethodModel(PaymentMethodType.DIRECT_DEBIT.toString(), true, "ddi@example.com", PaymentMethodData(pspReference = reference), "", null, "IPv4"))
        // A second validation gives a second redirect, with its own account uid.
        val refused = await { redirects.getOrNull(1) }
        // This IBAN differs from the accepted one in its last digit; the refused account then
        // loads as an HttpResult.Error with code 404.
        OkHttpClient().newCall(Request.Builder().url(refused.redirectUrl!!)
            .post(FormBody.Builder().add("iban", "NL91 ABNA 0417 1643 01").add("holder", "Ida").build()).build()).execute().close()
        account.loadAccount(refused.paymentAccountUid)
        assertEquals(404, await { account.account.value as? HttpResult.Error }.parkeonApiError.errorCode)
    }
}
