/*
 * Fills its pickers from enums, the park facility list and, asynchronously, the stored vehicles
 * and the network's payment methods. Custom from and to dates constrain each other, and the custom
 * fields show only for the custom period. search resolves the period into dates, writes every
 * field into the shared filter object under fixed keys, closes the screen and posts the
 * notification.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.FragmentHistoryTicketSearchBinding
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.ticketSearch.DatePickInputField
import group.flowbird.mpp.ticketSearch.OrderKind
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.toStartOfTheDay
import java.time.OffsetDateTime
import kotlinx.coroutines.launch

/**
 * The order history filter: document number, order kind, period (or a custom date range), city,
 * vehicle, payment card and note category. Searching stores the filter in
 * [HistoryTicketSearchObject], reloads the history (notification 18) and goes back to it.
 */
class HistoryTicketSearchFragment : ScreenTrackAbstractFragment() {

    /**
     * Valid only for the binding built by initViewBinding.
     */
    private val searchBinding: FragmentHistoryTicketSearchBinding
        get() = binding as FragmentHistoryTicketSearchBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentHistoryTicketSearchBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(searchBinding.toolbar.root, true)
        with(searchBinding) {
            headerTextView.headerTextView.text = getTranslatedString(R.string.search_history)
            kindPickField.businessObjects = ArrayList(OrderKind.values().toList())
            noteCategoryPicker.businessObjects = ArrayList(NoteCategory.values().toList())
            periodInputField.businessObjects = arrayListOf(Period.LAST_WEEK, Period.LAST_MONTH, Period.LAST_3_MONTH, Period.CUSTOM)
            // Picking the custom period reveals the date fields, and any other period hides them.
            periodInputField.setOnPickListener { showCustomDates(it == Period.CUSTOM) }
            // Without predefined periods the search takes a date range.
            periodInputField.isVisible = uiParams.isTicketSearchPredefinedPeriodFeature
            fromDateInputField.datePickMode = DatePickInputField.DatePickMode.START_OF_DAY
            toDateInputField.datePickMode = DatePickInputField.DatePickMode.END_OF_DAY
            // Each date bounds the other: the from date becomes the to field's minimum and the to
            // date the from field's maximum, so the range cannot be inverted.
            fromDateInputField.onTimeChanged = { toDateInputField.minDate = it }
            toDateInputField.onTimeChanged = { fromDateInputField.maxDate = it }
            // With predefined periods off, the date fields show from the start, because search
            // then always treats the period as custom.
            showCustomDates(!uiParams.isTicketSearchPredefinedPeriodFeature)
            // City names come from the park facilities, deduplicated and sorted. A null list gives
            // an empty picker.
            cityPickField.businessObjects = ArrayList(parkFacilityProvider.readParkFacilityList().orEmpty().map { it.name }.distinct().sorted())
            searchButton.setOnClickListener { search() }
        }
        lifecycleScope.launch {
            // Runs after the view is set up, so these two pickers fill later. A failed
            // payment-method request leaves the card picker as it was.
            searchBinding.vehiclePickField.businessObjects = ArrayList(flowbirdDBRepository.vehicleDao.getAllVehicles())
            (paymentMethodsRep.requestPaymentMethods() as? HttpResult.Success)?.data?.let {
                searchBinding.cardPickField.businessObjects = ArrayList(it)
            }
        }
    }

    private fun showCustomDates(isCustom: Boolean) = with(searchBinding) {
        fromDateInputField.isVisible = isCustom
        toDateInputField.isVisible = isCustom
    }

    private fun search() {
        with(searchBinding) {
            // With predefined periods off, the period picker is ignored and custom dates are used.
            val period = if (uiParams.isTicketSearchPredefinedPeriodFeature) periodInputField.selectedValue else Period.CUSTOM
            // A predefined period sets only a start at midnight, with no end. LAST_MONTH chosen on
            // 15 March gives from = 15 February 00:00 and to = null. No period selected gives no
            // dates.
            val from = if (period == Period.CUSTOM) fromDateInputField.selectedValue else period?.let { startOf(it) }
            val to = if (period == Period.CUSTOM) toDateInputField.selectedValue else null
            // Cleared before any field is written, so the object holds only this search's values.
            HistoryTicketSearchObject.reset()
            HistoryTicketSearchObject.setDocumentNumber(documentNumberInputField.editText?.text?.toString())
            HistoryTicketSearchObject.setFilter(KIND, kindPickField.selectedValue?.reqVal)
            HistoryTicketSearchObject.setFilter(FROM, from?.formatToServerPattern())
            HistoryTicketSearchObject.setFilter(TO, to?.formatToServerPattern())
            HistoryTicketSearchObject.setFilter(CITY, cityPickField.selectedValue)
            HistoryTicketSearchObject.setFilter(VEHICLE, vehiclePickField.selectedValue?.plate)
            HistoryTicketSearchObject.setFilter(PAYMENT_METHOD, cardPickField.selectedValue?.uid)
            HistoryTicketSearchObject.setFilter(NOTE_CATEGORY, noteCategoryPicker.selectedValue?.type)
        }
        hideSoftKeyboard()
        activity?.onBackPressed()
        NotificationCenter.notify(18)
    }

    private fun startOf(period: Period): OffsetDateTime? {
        // The period start is measured from midnight today, so LAST_3_MONTH chosen on 20 May
        // starts at 20 February 00:00.
        val today = getCurrentTime().toStartOfTheDay()
        return when (period) {
            Period.LAST_WEEK -> today.minusWeeks(1)
            Period.LAST_MONTH -> today.minusMonths(1)
            Period.LAST_3_MONTH -> today.minusMonths(3)
            else -> null
        }
    }

    private companion object {
        /**
         * The keys under which each filter value is stored in HistoryTicketSearchObject.
         */
        const val KIND = "kind"
        const val FROM = "from"
        const val TO = "to"
        const val CITY = "city"
        const val VEHICLE = "vehiclePlate"
        const val PAYMENT_METHOD = "paymentMethod"
        const val NOTE_CATEGORY = "noteCategory"
    }
}
