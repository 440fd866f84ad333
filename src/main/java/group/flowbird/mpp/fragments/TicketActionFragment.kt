package group.flowbird.mpp.fragments

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment

/** Common action methods for ticket action fragments.  */
abstract class TicketActionFragment : HeaderAbstractFragment() {

    /** Tracks the event, remembers the stop start time and opens the stop ticket summary fragment.  */
    fun launchStopConfirmation() {
        // getString needs an attached context, so tracking is skipped without one.
        if (context != null) trackEvent(getString(R.string.analytics_open_screen_event_category), getString(R.string.stop_ticket_summary_screen), getString(R.string.analytics_tracking_code_stop_ticket_summary))
        (activity?.applicationContext as ApplicationParkeon?)?.rememberStopTicketStartTime = System.currentTimeMillis()
        // With no screenManager, nothing opens.
        screenManager?.goToFragment(StopTicketSummaryFragment::class.java.canonicalName, null, false)
    }

}
