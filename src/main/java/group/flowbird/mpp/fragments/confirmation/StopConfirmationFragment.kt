/*
 * Confirmation screen after a parking session stops. When the view is created, it logs a
 * stop-confirmation event with details of the order, and the OK button logs a done event before
 * stepping back. Finishing posts notification 25 and then notification 5, which opens
 * navigation_my_sessions on the history list.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.toUTC

class StopConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int =  R.string.screen_session_stop_confirmation

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent(getString(R.string.event_session_stop_confirmation), buildTrackingArgs())
        // This is set after the super call, so it replaces any click listener already on the OK
        // button.
        confirmationBinding.okButton.setOnClickListener {
            trackEvent(getString(R.string.screen_session_stop_confirmation_done), null)
            onBackFragmentPressed()
        }
    }

    /**
     * Null when the model is not an OrderConfirmationJson; trackEvent then receives null instead
     * of a bundle.
     */
    private fun buildTrackingArgs(): Bundle? {
        return (orderConfirmationModel as? OrderConfirmationJson)?.let {
            // Tickets of any class other than OFF_STREET.cls are labelled on-street.
            val isOffStreet = it.parkingTicket?.cls == PosClassType.OFF_STREET.cls
            // Keys are resource strings. A missing end date becomes the text "null", because
            // toString runs on the nullable result, while other missing values go in as nulls.
            bundleOf(
                getString(R.string.param_screen_name_detail) to getString(if (isOffStreet) {
                    R.string.parking_confirmation_TypeOffstreet
                } else {
                    R.string.parking_confirmation_TypeOnstreet
                }),
                getString(R.string.param_parking_location) to it.parkingTicket?.posLocation,
                getString(R.string.purchase_parking_EndDateTime) to it.endDate?.toUTC().toString(),
                getString(R.string.transaction_id) to it.id,
                getString(R.string.currency_type) to it.currency?.currencyCode,
                getString(R.string.purchase_parking_Duration) to it.lastParkingTicketOrder?.duration,
                getString(R.string.param_parking_amount) to it.parkingAmount
            )
        }
    }

    /**
     * Notification 25 is posted before the navigation request.
     */
    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        NotificationCenter.notify(25)
        NotificationCenter.notify(
            5,
            NoTitleActivity.BottomNavData(
                R.id.navigation_my_sessions,
                BaseMySessionsFragment.createArguments(HistoryListFragment::class.java.canonicalName)
            )
        )
    }
}
