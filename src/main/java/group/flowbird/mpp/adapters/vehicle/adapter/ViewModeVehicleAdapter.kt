/*
 * Binds paged vehicles read-only with the shared row holder and hides each row's chevron.
 */
package group.flowbird.mpp.adapters.vehicle.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import group.flowbird.mpp.adapters.vehicle.viewHolder.VehicleViewHolder
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** The vehicles, shown only. */
class ViewModeVehicleAdapter(private val uiParams: UiParams) :
    PagedListAdapter<LocalVehicle, VehicleViewHolder>(VehicleViewHolder.DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VehicleViewHolder(VehicleViewHolder.inflate(parent), uiParams)

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.bind(getItem(position))
        // Done after bind, which leaves the chevron alone, so every recycled row ends up with it
        // hidden.
        holder.binding.chevron.visibility = android.view.View.GONE
    }
}
