package group.flowbird.mpp.fragments.payment.offstreet.parkbee

import group.flowbird.mpp.fragments.StopTicketSummaryFragment

/**
 * The stop of a Parkbee garage session: the exit price from the stop preview the sessions list
 * stored, then the stop itself once the customer confirms.
 */
class ParkbeeStopSessionFragment : StopTicketSummaryFragment()
