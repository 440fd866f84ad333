package group.flowbird.mpp.parking.presentation

import android.content.Context
import android.os.Bundle
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.observeInLifecycle
import java.time.ZoneId
import kotlinx.coroutines.flow.onEach

/**
 * Follows the parking decisions of [viewModel] while the view lives: errors are shown, the time
 * picker opens where the duration is chosen first, a started order opens the payment summary, a car park opens its booking screen (for [event] and
 * [currentDuration] ms from now), an expired creation goes to [onExpiredCreation].
 */
fun AbstractFragment.observeParkingFlow(
    viewModel: ParkingFlowViewModel,
    event: Event? = null,
    currentDuration: Long = 0,
    onExpiredCreation: ((context: Context, object_id: Int) -> Unit)? = null,
) {
    viewModel.parkingFlow.onEach { result ->
        when (result) {
            is ParkingOrderResult.ShowError -> onUnSuccessResponse(result.parkeonApiError)
            is ParkingOrderResult.ShowValidFpsError -> onUnSuccessResponse(result.parkeonApiError)
            is ParkingOrderResult.ShowErrorWording -> displayMessage(result.error.messageId)
            is ParkingOrderResult.ParkingEligibility -> showParkingEligibilityPopup()
            is ParkingOrderResult.ShowCreationExpiredError ->
                context?.let { onExpiredCreation?.invoke(it, result.error.messageId) } ?: displayMessage(result.error.messageId)
            is ParkingOrderResult.GoToSelectParkingTimeCircular -> screenManager?.goToFragment(
                CircularPaymentFragment::class.java.canonicalName,
                Bundle().apply { putString("com.parkeon-mpp.androidapp.sis_theme", result.parkingTheme) },
            )
            is ParkingOrderResult.OrderConfirmationStarted ->
                screenManager?.goToFragment(PaymentSummaryFragment::class.java.canonicalName)
            is ParkingOrderResult.GoToArriveParking -> screenManager?.goToFragment(
                OffStreetPayForParkingFragment::class.java.canonicalName,
                OffStreetPayForParkingFragment.createArguments(
                    result.pos, event, getCurrentTime(ZoneId.systemDefault()), currentDuration,
                ),
            )
            else -> Unit
        }
    }.observeInLifecycle(viewLifecycleOwner)
}

/** Tells the user that their account may not park here (the eligibility warning). */
fun AbstractFragment.showParkingEligibilityPopup() = showParkingEligibilityWarning()
