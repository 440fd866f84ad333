/*
 * Lists parking sessions in upcoming mode and picks a row layout for each item. Sessions whose
 * ticket is an ARRIVE product get the view type from the parent fragment. Every other item gets
 * the payment section layout. The view type is itself a layout resource id, which
 * onCreateViewHolder inflates.
 */
package group.flowbird.mpp.fragments.tickets.arrive.upcoming

import android.view.LayoutInflater
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.parking.BaseParkingCurrentsFragment
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.rest.ParkingSessionMode

class UpcomingArriveListFragment : BaseParkingCurrentsFragment() {

    override val noResultIconId = R.drawable.ic_info
    override val noResultTextId = R.string.no_upcoming_arrive_session
    override val buttonTextId = R.string.book_a_parking

    override val mode: ParkingSessionMode
        get() = ParkingSessionMode.UPCOMING

    override fun getItemViewType(position: Int): Int {
        val model = pagingAdapter.getItemByPosition(position)
        // A null model or a null ticket also gives the payment section layout, because the
        // safe-call comparison is false.
        return if (model?.parkingTicket?.type == ProductType.ARRIVE) {
            super.getItemViewType(position)
        } else {
            R.layout.item_payment_section
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractPagingRecyclerFragment<ParkingSessionRespModel>.ViewHolder {
        // viewType is used directly as the layout to inflate, so every item, of either type, is
        // wrapped in an ArriveViewHolder.
        return ArriveViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

}
