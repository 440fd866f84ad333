package group.flowbird.mpp.fragments

import android.os.Bundle
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos

/**
 * The quote of a car park booked at the end of a planned journey: the booking the journey's
 * parking button created, shown for payment like any car park booking.
 */
class QuoteConfirmationFragment : OffStreetPayForParkingFragment() {

    companion object {
        fun createBundle(pos: Pos, orderConfirmation: OrderConfirmationJson): Bundle =
            OffStreetPayForParkingFragment.createArguments(pos, null, orderConfirmation.startDate, orderConfirmation.parkingTicket?.duration ?: 0)
    }
}
