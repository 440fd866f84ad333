/*
 * Fetches one order by the id in the arguments, turns it into an ArriveBaseInfoModel, fills the
 * shared booking block and then passes the model to the subclass's initUI. The request runs in the
 * fragment's lifecycleScope. An error response goes to onUnSuccessResponse. The arguments are
 * expected to come from createArguments.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.launch

/**
 * The details of a garage booking (Arrive): loads the order named in the arguments, fills the
 * shared booking block and lets the screen of each [mode] add its own part in [initUI].
 */
abstract class BaseArriveDataFragment : BaseDownloadPdfFragment() {

    abstract val bookingDetailsBinding: BookingDetailsBinding

    /** The list the booking belongs to: active, upcoming or past. */
    abstract val mode: ParkingSessionMode

    abstract fun initUI(arriveModel: ArriveBaseInfoModel)

    /**
     * requireArguments throws when the fragment has no arguments, and a missing id key yields an
     * empty string rather than null.
     */
    val orderId: String
        get() = requireArguments().getString(KEY_ORDER_ID).orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The booking is reloaded each time the view is created, for example on return from the
        // back stack.
        loadBooking()
    }

    private fun loadBooking() {
        // The coroutine is cancelled with the fragment's lifecycle, so a response arriving later
        // binds nothing.
        val job = lifecycleScope.launch {
            // A success with null data binds nothing and skips initUI.
            when (val result = BaseRepository.safeApiCall { Rest.getOrderById(orderId) }) {
                is HttpResult.Success -> result.data?.let { order ->
                    val model = ArriveBaseInfoModel.from(requireContext(), order)
                    // The shared block is filled before initUI, so the subclass sees it complete
                    // and can override any of it.
                    bindBookingDetails(model)
                    initUI(model)
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    private fun bindBookingDetails(model: ArriveBaseInfoModel) = with(bookingDetailsBinding) {
        val context = requireContext()
        passNumber.text = model.passNumber
        locationName.text = model.parkingName
        locationAddress.text = model.parkingAddress
        startDate.text = model.startTime?.getCustomDateTypeOne(context)
        endDate.text = model.endTime?.getCustomDateTypeOne(context)
        purchaseDateTxt.text = model.purchaseDate?.getCustomDateTypeOne(context)
        totalPrice.text = model.totalPrice
        // The vehicle row shows only when there is a plate. The name joins the non-null parts:
        // label "Car" and plate "AB-123" give "Car - AB-123", and a null label gives "AB-123".
        vehicleRoot.isVisible = model.vehiclePlate != null
        vehicleName.text = listOfNotNull(model.vehicleLabel, model.vehiclePlate).joinToString(" - ")
        cardRoot.isVisible = model.transaction != null
        // Shows the masked card number when present, otherwise the payment method.
        cardData.text = model.transaction?.displayMaskedPAN ?: model.transaction?.method
        model.transaction?.let {
            // The icon is looked up by card type, falling back to the method for payments without
            // one.
            cardIcon.setImageDrawable(resourceHelper.getPspIcon(it.cardType ?: it.method, false, uiParams.primaryIcon100, uiParams.primaryIcon100))
        }
        // Only the block's visibility depends on eventName. The other event fields are set in
        // every case.
        eventRoot.isVisible = model.eventName != null
        eventNameTxt.text = model.eventName
        eventPlace.text = model.eventLocationName
        eventStartDate.text = model.eventStartTime?.getCustomDateTypeOne(context)
        // Values take uiParams.black100, and the titles below take the lighter black50.
        listOf(passNumber, locationName, locationAddress, startDate, endDate, purchaseDateTxt, totalPrice, vehicleName,
            cardData, eventNameTxt, eventPlace, eventStartDate).forEach { it.applyTextColor(uiParams.black100) }
        listOf(passTitle, locationTitle, startTitle, endTitle, purchaseTitle, priceTitle, vehicleTitle, cardTitle,
            eventTitle).forEach { it.applyTextColor(uiParams.black50) }
    }

    companion object {
        /**
         * Private, so createArguments is the only way to build arguments this screen can read.
         */
        private const val KEY_ORDER_ID = "arriveOrderId"

        fun createArguments(orderId: String): Bundle = bundleOf(KEY_ORDER_ID to orderId)
    }
}
