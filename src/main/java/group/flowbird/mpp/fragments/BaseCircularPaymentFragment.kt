/*
 * Drives a duration stepper whose value moves in 15-minute steps between 15 minutes and 24 hours,
 * survives recreation through saved state and updates the labels and button states on every
 * change. Pay calls the subclass's priceOrder with the current duration. On success the
 * confirmation is stored in the account repository and PaymentSummaryFragment opens with this
 * fragment's own arguments, and on an error response onUnSuccessResponse is called. Static helpers
 * let layout click handlers reach the instance.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CircularCalculatorBinding
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The purchase time picker: the customer steps the duration up and down, then the order is priced
 * by the backend and the payment summary opens with this screen's arguments.
 */
abstract class BaseCircularPaymentFragment : ScreenTrackAbstractFragment() {

    /**
     * Valid only for the binding built by initViewBinding.
     */
    private val calculatorBinding: CircularCalculatorBinding
        get() = binding as CircularCalculatorBinding

    /**
     * Changes only in onViewCreated and changeDuration.
     */
    var durationMinutes: Long = STEP_MINUTES
        private set

    /** The duration shown first, in minutes. */
    open fun initialDurationMinutes(): Long = STEP_MINUTES

    /** Prices the order for [durationMinutes]. */
    abstract suspend fun priceOrder(durationMinutes: Long): Response<OrderConfirmationJson>

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CircularCalculatorBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes precedence. The initial value is not clamped: 1500 is shown as is, and
        // the first press of plus coerces 1515 down to 1440.
        durationMinutes = savedInstanceState?.getLong(STATE_DURATION) ?: initialDurationMinutes()
        with(calculatorBinding) {
            buttonPlus.setOnClickListener { changeDuration(STEP_MINUTES) }
            buttonMinus.setOnClickListener { changeDuration(-STEP_MINUTES) }
            buttonWithBackground.button.setOnClickListener { onPayClick(this@BaseCircularPaymentFragment, it) }
            // Adding MAX_MINUTES to any duration of at least 15 reaches or passes 1440, so after
            // coerceIn it always lands on the maximum.
            buttonMax.button.setOnClickListener { changeDuration(MAX_MINUTES) }
        }
        updateDuration()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_DURATION, durationMinutes)
    }

    private fun changeDuration(deltaMinutes: Long) {
        // Clamped to 15..1440. Minus at 15 gives 0, which becomes 15, and plus at 1430 gives 1445,
        // which becomes 1440.
        durationMinutes = (durationMinutes + deltaMinutes).coerceIn(STEP_MINUTES, MAX_MINUTES)
        updateDuration()
    }

    private fun updateDuration() {
        // Minutes become seconds for DateHolder: 90 minutes give 5400 seconds.
        val text = DateHolder().parseSeconds(durationMinutes * 60).getShortMode(context)
        calculatorBinding.stepperLabel.text = text
        calculatorBinding.circularTariffLayout.setCenterText(text)
        // Minus is disabled at 15 minutes and plus at 1440.
        calculatorBinding.buttonMinus.isEnabled = durationMinutes > STEP_MINUTES
        calculatorBinding.buttonPlus.isEnabled = durationMinutes < MAX_MINUTES
    }

    /** Prices the order; on success the confirmation is stored and the summary opens. */
    open fun pay() {
        val job = lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall { priceOrder(durationMinutes) }) {
                is HttpResult.Success -> {
                    // The confirmation is stored before navigating. The arguments passed on are
                    // this fragment's own, so extension or bookmark arguments travel to the
                    // summary.
                    repository.accountRepository.setOrderConfirmation(result.data)
                    // With no screenManager, nothing opens.
                    screenManager?.goToFragment(PaymentSummaryFragment::class.java.canonicalName, arguments)
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    companion object {
        const val STEP_MINUTES = 15L
        const val MAX_MINUTES = 24 * 60L
        private const val STATE_DURATION = "circular_duration_minutes"

        @JvmStatic
        fun onPayClick(fragment: BaseCircularPaymentFragment, v: View) = fragment.pay()

        @JvmStatic
        fun onCloseClick(fragment: BaseCircularPaymentFragment, v: View) {
            fragment.parentFragmentManager.popBackStack()
        }

        /** Closes the dialog and leaves the screen. */
        @JvmStatic
        fun onActivityDialogClick(activity: FragmentActivity, dialog: DialogInterface, which: Int) {
            // Dismisses the dialog and pops the activity's back stack, whichever button was
            // pressed.
            dialog.dismiss()
            activity.supportFragmentManager.popBackStack()
        }
    }
}
