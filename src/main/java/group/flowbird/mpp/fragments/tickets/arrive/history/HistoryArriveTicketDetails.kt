/*
 * Shows the details of a past arrive ticket on top of BaseArriveDataFragment, which supplies the
 * binding, the order id and the booking-details section. createArguments packs the order id, a
 * terminated flag and a last-update time into the Bundle. initUI reads these back and shows a
 * cancellation block with a formatted date only when the ticket is terminated. The options menu
 * offers a PDF download. Choosing it runs the download through a storage-permission helper, and
 * each download logs an analytics event named after the menu title.
 */
package group.flowbird.mpp.fragments.tickets.arrive.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.databinding.HistoryArriveDetailsFragmentBinding
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.time.OffsetDateTime

@StabilityInferred(parameters = 1)
class HistoryArriveTicketDetails(override val trackScreenNameResId: Int = R.string.ANALYTICS_ARRIVE_HISTORY_SCREEN_NAME) : BaseArriveDataFragment() {

    override val mode: ParkingSessionMode = ParkingSessionMode.ACTIVE

    /**
     * This cast only holds because initViewBinding returns a HistoryArriveDetailsFragmentBinding,
     * so both must change together.
     */
    private val historyBinding: HistoryArriveDetailsFragmentBinding
        get() = binding as HistoryArriveDetailsFragmentBinding

	/**
	 * The event is logged after the base download returns, using the localized download menu title
	 * as the event name.
	 */
	override fun downloadTicketPDF(customer: CustomerModel?, ticketId: String) {
		super.downloadTicketPDF(customer, ticketId)
		val menuName = getString(R.string.MENU_DOWNLOAD)
		trackEvent(menuName, null)
	}

    override val bookingDetailsBinding: BookingDetailsBinding get() = historyBinding.bookingDetails

    /**
     * The method returns without touching any view while no activity is attached. If the flag is
     * missing, it defaults to false and the cancel block stays hidden.
     */
    override fun initUI(arriveModel: ArriveBaseInfoModel) {
		val context: Context? = activity
		if(context == null)
		{
			return
		}

        val _historyBinding = historyBinding
        _historyBinding.apply {
            val isTerminated = arguments?.getBoolean(KEY_IS_TERMINATED, false) ?: false

            cancelRoot.visibility = if (isTerminated) View.VISIBLE else View.GONE

            if (isTerminated) {
                applyTextColor(cancelTitle, uiParams.black100)
				applyTextColor(cancelDate, uiParams.black100)

				// The date text is only replaced when a time was stored. For example, arguments
				// built with isTerminated true and a time show the block with that time formatted
				// by getCustomDateTypeOne.
				val lastUpdate = arguments?.getSerializable(KEY_LAST_UPDATE_TIME) as OffsetDateTime?
				if (lastUpdate != null) {
					cancelDate.text = lastUpdate.getCustomDateTypeOne(context = context)
				}
			}
        }
    }

    /**
     * clear() removes items added by super or other menu owners, so only this screen's menu
     * entries remain.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        with(menu) {
            clear()
            inflater.inflate(R.menu.history_arrive_ticket_details_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.download_ticket) {
            // The download is passed as a lambda to the permission helper, which decides when it
            // runs. The current customer may be null, which downloadTicketPDF accepts. The item is
            // reported as handled right away.
            runDownloadManagerWithStoragePermissionCheck { downloadTicketPDF(repository.accountRepository.currentCustomer, orderId) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * PDF option visibility is set before the base class sees the menu.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        setPDFOptionVisibility(menu)
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The toolbar is set after super.onViewCreated, and it is skipped when no activity is
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NoTitleActivity?)?.setDefaultToolbar(historyBinding.toolbar.root)
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HistoryArriveDetailsFragmentBinding {
        return HistoryArriveDetailsFragmentBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val KEY_IS_TERMINATED = "arriveIsTerminated"
        private const val KEY_LAST_UPDATE_TIME = "lastUpdateTime"

        /**
         * The keys are private, so this is the way shown to build arguments that initUI can read.
         * Base arguments come first, then the flag and the time.
         */
        fun createArguments(orderId: String, isTerminated: Boolean, lastUpdateInMillis: OffsetDateTime): Bundle {
            val bundle = BaseArriveDataFragment.createArguments(orderId)
            bundle.putBoolean(KEY_IS_TERMINATED, isTerminated)
            bundle.putSerializable(KEY_LAST_UPDATE_TIME, lastUpdateInMillis)
            return bundle
        }
    }
}
