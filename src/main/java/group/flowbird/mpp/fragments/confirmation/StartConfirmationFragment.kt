/*
 * Confirmation screen after a parking session starts. It reports screen parameters that describe
 * the ticket, logs which button the user taps, and posts notification 52 on finish. The bookmark
 * button creates a bookmark through the authenticated activity, and the OK button steps back.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.NotificationCenter

class StartConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int = R.string.screen_session_start_confirmation

    /**
     * Recomputed on each read, and null when the model is not an OrderConfirmationJson. A null
     * posLocation becomes the text "null" through toString.
     */
    override val screenTrackedParams: List<Pair<Int, String>>?
        get() {
            val orderConfirmationModel = orderConfirmationModel as? OrderConfirmationJson
                ?: return null
            // Any ticket class other than OFF_STREET.cls gets the on-street label.
            val isOffStreet = orderConfirmationModel.parkingTicket?.cls == PosClassType.OFF_STREET.cls
            return listOf(
                R.string.param_screen_name_detail to getString(if(isOffStreet) R.string.parking_confirmation_TypeOffstreet else R.string.parking_confirmation_TypeOnstreet),
                R.string.param_parking_location to orderConfirmationModel.parkingTicket?.posLocation.toString()
            )
        }

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? = null

    /**
     * Both buttons log the same event action and differ only in the screen-detail parameter.
     */
    private fun onTrackEvent(optionSelected: String) {
        val eventAction = getString(R.string.event_session_start_confirmation)
        trackEvent(eventAction, bundleOf(
            getString(R.string.param_screen_name_detail) to optionSelected
        ))
    }

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        NotificationCenter.notify(52)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before wiring any listener when no activity is attached. An attached activity of
        // another type makes the cast throw.
        val activity = activity as AuthenticatedActivity? ?: return
        confirmationBinding.addToBookmarkButton.setOnClickListener { clickedView ->
            onTrackEvent(getString(R.string.flow_handler_save))
            // Turning off clicks first stops repeated taps from creating more than one bookmark.
            clickedView.isClickable = false
            createBookmark(activity)
        }
        confirmationBinding.okButton.setOnClickListener {
            onTrackEvent(getString(R.string.flow_handler_back))
            onBackFragmentPressed()
        }
    }
}
