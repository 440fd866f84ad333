/*
 * Detail screen for an upcoming arrive booking. It inflates its own layout, passes the nested
 * booking details binding to the parent fragment and fixes the mode to UPCOMING. initUI adds no
 * setup of its own.
 */
package group.flowbird.mpp.fragments.tickets.arrive.upcoming

import android.view.LayoutInflater
import android.view.ViewGroup
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.databinding.UpcomingArriveDetailsFragmentBinding
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.rest.ParkingSessionMode

class UpcomingArriveTicketDetails(override val trackScreenNameResId: Int? = null) :
    BaseArriveDataFragment() {
    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): UpcomingArriveDetailsFragmentBinding {
        return UpcomingArriveDetailsFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * This cast needs binding to be the one built by initViewBinding above. Any other binding type
     * throws ClassCastException.
     */
    override val bookingDetailsBinding: BookingDetailsBinding
        get() = (binding as UpcomingArriveDetailsFragmentBinding).bookingDetails

    /**
     * Does nothing with the model, so only the parent fragment's handling applies.
     */
    override fun initUI(arriveModel: ArriveBaseInfoModel) {
    }

    override val mode: ParkingSessionMode
        get() = ParkingSessionMode.UPCOMING
}
