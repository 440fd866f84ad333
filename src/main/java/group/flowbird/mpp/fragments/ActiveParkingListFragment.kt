/*
 * Lists the active parking sessions and chooses each row's holder from the row's layout resource.
 */
package group.flowbird.mpp.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.parking.BaseParkingCurrentsFragment
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel

class ActiveParkingListFragment : BaseParkingCurrentsFragment() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractPagingRecyclerFragment<ParkingSessionRespModel>.ViewHolder =
        // The view type is the row's layout resource (see getItemViewType): a garage booking's
        // rows are the booking's own.
        LayoutInflater.from(parent.context).inflate(viewType, parent, false).let {
            // Every view type other than item_current_parking gets an ArriveViewHolder, so a new
            // row layout needs its own branch here.
            if (viewType == R.layout.item_current_parking) ParkingViewHolder(it) else ArriveViewHolder(it)
        }

    /**
     * Adds nothing to AbstractParkingViewHolder. It is inner so the holder can reach the fragment.
     */
    inner class ParkingViewHolder(view: View) : AbstractParkingViewHolder(view)
}
