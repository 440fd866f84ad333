/*
 * Runs a start-and-stop charging session through EvCircularPaymentsViewModel with the backend
 * clock fixed, so the billed time is exact. The order is created for zone 101 and an EV vehicle
 * and confirmed with a stored card, which puts the charging state at CHARGING. After the clock is
 * moved forward the order is stopped, and the stop result carries the billed total.
 */
package group.flowbird.mpp.viewModel.evPayments

import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.startBackend
import group.flowbird.mpp.viewModel.Screen
import group.flowbird.mpp.viewModel.await
import group.flowbird.mpp.views.compose.ev.ChargingStates
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvCircularPaymentsViewModelTest {

    private val backend = startBackend()
    private val screen = Screen()
    /**
     * The fixed instant the backend clock starts at; the stop time is derived from it.
     */
    private val start = Instant.parse("2026-03-02T09:00:00Z")

    @After
    fun tearDown() = backend.stop()

    @Test
    fun startStopChargeIsPaidWithTheCardAndBilledForTheTimeUsed() {
        // The clock is fixed before sign-in and ordering, so every time the backend records up to
        // the stop is this instant.
        backend.setClock(Clock.fixed(start, ZoneOffset.UTC))
        screen.signedIn("eva@example.com")
        val (card, zone) = runBlocking {
            Rest.createPaymentAccount(PaymentMethodModel(clsValue = "BANK_CARD", label = "Visa")).body()!! to
                Rest.getPos(1, "101", null).body()!!.poses!!.single()
        }
        val vehicle = IdentifiedVehicle(1, "Car", "EV001", "FR", null, "EV")
        val charge = screen.viewModel<EvCircularPaymentsViewModel>()
        charge.createOrder(zone, vehicle, null, null, null, null, UiParams())
        await { charge.evOrderCreateResult.value }
        charge.confirmOrder(card, screen.fragment.secureV2Params, screen.accountRepository.orderConfirmation, "create")
        await { charge.evOrderConfirmed.value }
        // Read directly, without await: the state is expected to be set by the time
        // evOrderConfirmed is.
        assertEquals(ChargingStates.CHARGING, charge.chargingStateLiveData.value)

        // Half an hour later, at 2.40 an hour.
        backend.setClock(Clock.fixed(start.plusSeconds(1800), ZoneOffset.UTC))
        charge.stopOrder(zone, vehicle, null)
        // 1800 seconds at 2.40 an hour gives 1.20, checked within 0.001 on the result cast to
        // OrderConfirmationJson.
        assertEquals(1.20, (await { charge.evOrderStopped.value } as OrderConfirmationJson).totalAmount, 0.001)
    }
}
