/*
 * Drives an EV charge through its states. createOrder prices the order and moves to
 * TIME_SELECTION. confirmOrder with "create" starts charging (CHARGING). checkOrderStatus polls
 * the energy delivered and ends the charge when the order terminates. stopOrder gets the final
 * bill, which the caller then confirms with "stop". Each success also stores its result in
 * accountRepository.orderConfirmation, which restoreOngoingOrderDetails and stopOrder read back.
 * Results are exposed as read-only LiveData that the class casts back to MutableLiveData to write.
 * A failed price request goes out as a ShowError on parkingFlow, and every other failure goes to
 * callError.
 */
package group.flowbird.mpp.viewModel.evPayments

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.ev.ChargingTariffs
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.arrive.Vehicle
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.parking.presentation.ParkingFlowViewModel
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.compose.ev.ChargingStates
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.Duration
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * An EV charge on the round dial: the order is created for the chosen time (or open-ended at a
 * start-stop point), confirmed with a payment method, followed while charging and stopped.
 */
class EvCircularPaymentsViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val parkingInteractor: ParkingInteractor,
) : ViewModel(), ParkingFlowViewModel {

    /**
     * There is no replay, so a result emitted while nothing collects is lost. The one extra slot
     * lets emit return without waiting for a slow collector.
     */
    override val parkingFlow = MutableSharedFlow<ParkingOrderResult>(extraBufferCapacity = 1)

    /**
     * Created as MutableLiveData and exposed as LiveData. Only this class writes to it, through a
     * cast.
     */
    val chargingStateLiveData: LiveData<ChargingStates> = MutableLiveData()
    val snackBarStateLiveData: LiveData<Boolean> = MutableLiveData()
    /** Energy delivered so far, in Wh. */
    val recivedChargingLiveData: LiveData<Int> = MutableLiveData()
    val defaultPaymentMethodLiveData: LiveData<PaymentMethodModel?> = MutableLiveData()
    val evOrderCreateResult: LiveData<ChargingTariffs> = MutableLiveData()
    val evOrderStopped: LiveData<ConfirmationModel> = MutableLiveData()
    val evOrderConfirmed: LiveData<ConfirmationModel> = MutableLiveData()
    val evOrderStopConfirmed: LiveData<ConfirmationModel> = MutableLiveData()
    val callError: LiveData<ParkeonApiError> = MutableLiveData()

    fun setChargingState(state: ChargingStates) {
        (chargingStateLiveData as MutableLiveData).value = state
    }

    fun setSnackBarState(visible: Boolean) {
        (snackBarStateLiveData as MutableLiveData).value = visible
    }

    /** The dial is being turned: the state popup gives way until the screen is drawn again. */
    fun onValueChanged(angle: Float) {
        // Writes only when the value is not already false, so continuous dial movement does not
        // notify observers again. An unset (null) value also triggers the write.
        if (snackBarStateLiveData.value != false) setSnackBarState(false)
    }

    /** Prices an order at [pos] for [vehicle]; [chargingTime] is an ISO-8601 duration, null for start-stop. */
    fun createOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        location: Location?,
        chargingTime: String?,
        chargingPoint: ChargingPoint?,
        context: Context?,
        params: UiParams,
    ) {
        // chargingTime "PT1H30M" gives 90 minutes, and null gives a null duration for start-stop.
        // A malformed string makes Duration.parse throw here, before any coroutine starts.
        val order = Order(
            pos = pos.posNumber,
            vehiclePlate = vehicle.plate,
            durationMinutes = chargingTime?.let { Duration.parse(it).toMinutes() },
            evChargingOutletId = chargingPoint?.id,
        )
        // Stored before the request, so it stays in place even if pricing fails.
        flowbirdRepository.accountRepository.defaultParkingOrder = order
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.prepareOrder(order) }) {
                is HttpResult.Success -> result.data?.let { confirmation ->
                    flowbirdRepository.accountRepository.orderConfirmation = confirmation
                    (evOrderCreateResult as MutableLiveData).value = ChargingTariffs.from(confirmation, currencyCode(pos))
                    // A priced time can be started.
                    setChargingState(ChargingStates.TIME_SELECTION)
                }
                is HttpResult.Error -> parkingFlow.emit(ParkingOrderResult.ShowError(result.parkeonApiError))
            }
        }
    }

    /** Shows the tariffs of the ongoing charge of [ticket] when its order is the one held. */
    fun restoreOngoingOrderDetails(ticket: ParkingTicket) {
        // Only a held OrderConfirmationJson can be restored. Any other type, or none, returns.
        val confirmation = flowbirdRepository.accountRepository.orderConfirmation as? OrderConfirmationJson ?: return
        // When the last ticket's pos does not match the ticket's pnd number, the current tariffs
        // are left untouched. The local currency is used because no Pos is available here.
        if (confirmation.lastParkingTicketOrder?.pos != ticket.pndNumber) return
        (evOrderCreateResult as MutableLiveData).value =
            ChargingTariffs.from(confirmation, localCurrencyCode())
    }

    /** The customer's default method among those usable with [psp] (any when null). */
    fun getDefaultPaymentMethod(psp: String?, parkCode: String) {
        viewModelScope.launch {
            when (val result = paymentMethodsRepository.requestPaymentMethods()) {
                is HttpResult.Success -> {
                    // Without psp every method qualifies. Otherwise e-purses, methods without a
                    // psp, and methods with the same psp qualify. With psp "A" and methods
                    // [default with psp "B", non-default with psp "A"], the second one is chosen.
                    // An empty list publishes null.
                    val usable = result.data.orEmpty().filter { psp == null || it.isEPurse || it.psp == null || it.psp == psp }
                    (defaultPaymentMethodLiveData as MutableLiveData).value = usable.firstOrNull { it.isDefault } ?: usable.firstOrNull()
                }
                is HttpResult.Error -> (callError as MutableLiveData).value = result.parkeonApiError
            }
        }
    }

    /** Pays [confirmation] with [paymentMethod]; [action] is "create" for the start, "stop" for the final bill. */
    fun confirmOrder(
        paymentMethod: PaymentMethodModel,
        secureV2Params: SecureV2Params,
        confirmation: ConfirmationModel,
        action: String,
    ) {
        viewModelScope.launch {
            // The Rest call receives the confirmation and payment data, but not action. action
            // only decides the branch below.
            when (val result = BaseRepository.safeApiCall { Rest.evOrderCall(paymentMethod, secureV2Params, confirmation) }) {
                is HttpResult.Success -> {
                    // Success with null data ends the coroutine without publishing anything.
                    val confirmed = result.data ?: return@launch
                    flowbirdRepository.accountRepository.orderConfirmation = confirmed
                    // Any action other than "stop" is treated as a start.
                    if (action == ACTION_STOP) {
                        setChargingState(ChargingStates.TIME_SELECTION)
                        (evOrderStopConfirmed as MutableLiveData).value = confirmed
                    } else {
                        setChargingState(ChargingStates.CHARGING)
                        (evOrderConfirmed as MutableLiveData).value = confirmed
                    }
                }
                is HttpResult.Error -> (callError as MutableLiveData).value = result.parkeonApiError
            }
        }
    }

    /** Ends the charge of [orderId] (else of the held order); the stop is then confirmed by the caller. */
    fun stopOrder(pos: Pos, vehicle: IdentifiedVehicle, orderId: String?) {
        val held = flowbirdRepository.accountRepository.orderConfirmation as? OrderConfirmationJson
        // Uses the id passed in, falling back to the held order's id. If neither yields a short
        // id, no request is made.
        val shortId = orderId.getShortId() ?: held?.orderId.getShortId() ?: return
        // The outlet comes from the held order's last ticket and is null when there is none.
        val request = EvOrderDataRequest(
            template = "hourly",
            pos = pos.posNumber,
            posLabel = pos.label,
            vehicle = Vehicle(vehicle.plate, vehicle.countryPlate, vehicle.label),
            amount = "1",
            evChargingOutletId = held?.lastParkingTicketResponse?.evChargingOutletId,
        )
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.evStopOrder(shortId, request) }) {
                is HttpResult.Success -> result.data?.let {
                    flowbirdRepository.accountRepository.orderConfirmation = it
                    (evOrderStopped as MutableLiveData).value = it
                }
                is HttpResult.Error -> (callError as MutableLiveData).value = result.parkeonApiError
            }
        }
    }

    /** Reads the energy delivered so far; a terminated order ends the charge. */
    fun checkOrderStatus(id: String) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getOrderById(id) }) {
                is HttpResult.Success -> result.data?.let { order ->
                    order.lastParkingTicketResponse?.evChargeAmount?.toDoubleOrNull()?.let {
                        (recivedChargingLiveData as MutableLiveData).value = (it * 1000).toInt()
                    }
                    // Either sign of termination ends the charge. Unlike the other calls, this one
                    // does not store the order in the account repository. Every poll that returns
                    // a terminated order publishes it again.
                    if (order.parkingTicket?.isTerminated == true || order.terminateDateValue != null) {
                        setChargingState(ChargingStates.TIME_SELECTION)
                        (evOrderStopConfirmed as MutableLiveData).value = order
                    }
                }
                is HttpResult.Error -> (callError as MutableLiveData).value = result.parkeonApiError
            }
        }
    }

    /**
     * A null or blank currency falls back to the currency of the device locale.
     */
    private fun currencyCode(pos: Pos): String =
        pos.currency?.takeIf { it.isNotBlank() } ?: localCurrencyCode()

    /**
     * Currency.getInstance throws for a locale without a country, and runCatching turns that into
     * "EUR".
     */
    private fun localCurrencyCode(): String =
        runCatching { Currency.getInstance(Locale.getDefault()).currencyCode }.getOrDefault("EUR")

    private companion object {
        // The only action value that confirmOrder treats as a stop.
        const val ACTION_STOP = "stop"
    }
}
